/*
 * Concrete binding for activity_live_full_player. It maps the five child views into the base
 * fields and keeps the root FrameLayout. There are no variables or observed fields, so the dirty
 * flag only records whether a binding pass is pending. executeBindings just clears that flag.
 */
package com.brilerex.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.R;

public class ActivityLiveFullPlayerBindingImpl extends ActivityLiveFullPlayerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers in the array that mapBindings fills. Slot 0 is the root, so the children use 1
    // to 5.
    sViewsWithIds.put(R.id.player_container, 1);
    sViewsWithIds.put(R.id.advert_container, 2);
    sViewsWithIds.put(R.id.previous, 3);
    sViewsWithIds.put(R.id.next, 4);
    sViewsWithIds.put(R.id.show_menu, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityLiveFullPlayerBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 covers slots 0 through 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityLiveFullPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.brilerex.android.tv.video.player.PlayerContainer) bindings[2]
        , (android.widget.Button) bindings[4]
        , (com.brilerex.android.tv.video.player.PlayerContainer) bindings[1]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[5]
        );
    // The root's tag is cleared after mapping so it no longer carries the layout's binding tag.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used; any non-zero value means a pass is pending.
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

  /**
   * Reports true for every id and stores nothing, since the layout has no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clearing the flag under the lock is the whole pass; no view is updated.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
