package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads: it joins the mappers of the app and its modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.base.library.DataBinderMapperImpl());
    addMapper(new com.brilerex.android.tv.DataBinderMapperImpl());
  }
}
