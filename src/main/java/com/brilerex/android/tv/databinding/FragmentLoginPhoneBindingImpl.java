/*
 * Concrete binding for fragment_login_phone. It maps nine child views from the slot array into the
 * base fields and keeps the root ConstraintLayout. There are no variables and no observed fields,
 * so a single dirty bit only records that a pass is pending, and executeBindings just clears it.
 */
package com.brilerex.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public class FragmentLoginPhoneBindingImpl extends FragmentLoginPhoneBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers in the mapBindings array. Slot 0 is the root, so the children take 1 to 9.
    sViewsWithIds.put(R.id.tv_phone_area, 1);
    sViewsWithIds.put(R.id.login_phone_number_edit, 2);
    sViewsWithIds.put(R.id.login_password_edit, 3);
    sViewsWithIds.put(R.id.look_password, 4);
    sViewsWithIds.put(R.id.image_look_password, 5);
    sViewsWithIds.put(R.id.errorTips, 6);
    sViewsWithIds.put(R.id.login, 7);
    sViewsWithIds.put(R.id.login_user_agreement, 8);
    sViewsWithIds.put(R.id.tv_login_user_agreement, 9);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentLoginPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 covers slots 0 through 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentLoginPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0, so onFieldChange is given nothing to watch and always returns
    // false.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[6]
      , (android.widget.ImageView) bindings[5]
      , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[7]
      , (android.widget.EditText) bindings[3]
      , (android.widget.EditText) bindings[2]
      , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[8]
      , (com.brilerex.android.tv.widget.ScaleConstraintLayout) bindings[4]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared once mapping is done so it no longer carries the layout's binding
    // tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit; hasPendingBindings treats any non-zero value as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports true for every id and stores nothing, since no variable exists.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
