package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads: it joins the mappers of the app and its modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.base.library.DataBinderMapperImpl());
    // The program's mapper (com.brilerex.android.tv.DataBinderMapperImpl, which brings BRVAH's too) is joined by
    // name, the way generated code joins a feature module's mapper: it is loaded the first time a layout is not
    // found in the mappers above. While some of the Impl classes it names cannot build, it stays out of the build.
    addMapper("com.brilerex.android.tv");
  }
}
