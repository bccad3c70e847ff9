/*
 * Concrete LoginBinding for R.layout.login that fills the base class's views from a sixteen-slot
 * mapping and renders the Profile variable onto them. A change through setProfile or invalidateAll
 * marks dirtyFlags under this instance's lock and schedules executeBindings. That pass snapshots
 * the flags, derives visibilities and OPO texts from the profile and writes them out. A null
 * profile shows the login instructions and hides the clear button and OPO container; a non-null
 * profile does the opposite.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.pelvenix.ett.app.R;
import org.pelvenix.ett.app.domain.model.OPO;
import org.pelvenix.ett.app.domain.model.Profile;

public class LoginBindingSw720dpImpl extends LoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // Id-mapped views take slots 8 to 15. Slots 0 to 7 are filled by mapBindings from views
    // carrying binding tags, so the array passed below has 16 entries.
    viewsWithIds.put(R.id.titleImage, 8);
    viewsWithIds.put(R.id.version_text_label, 9);
    viewsWithIds.put(R.id.input_password, 10);
    viewsWithIds.put(R.id.login_button, 11);
    viewsWithIds.put(R.id.loading_indicator, 12);
    viewsWithIds.put(R.id.txt_connection_status, 13);
    viewsWithIds.put(R.id.opo_prefix, 14);
    viewsWithIds.put(R.id.txt_privacy_policy, 15);
  }
  // views
  @NonNull
  private final LinearLayout rootContainer;
  @NonNull
  private final RelativeLayout opoContainer;

  /**
   * Initial -1 makes the binding count as pending before the constructor's invalidateAll sets 0x2.
   */
  private long dirtyFlags = -1;
  public LoginBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No statement can precede the super call, so the views are mapped inside this constructor
    // argument and passed on to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
  }
  private LoginBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match LoginBinding's field order, and each index must hold the
    // matching widget type or the cast fails at construction.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.EditText) bindings[10]
        , (android.widget.EditText) bindings[2]
        , (android.widget.ProgressBar) bindings[12]
        , (android.widget.Button) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[9]
        );
    // Removes the binding tags mapBindings used on the views this class updates.
    this.clearOpoData.setTag(null);
    this.inputUsername.setTag(null);
    this.loginInstructions.setTag(null);
    this.rootContainer = (LinearLayout) bindings[0];
    this.rootContainer.setTag(null);
    this.opoContainer = (RelativeLayout) bindings[3];
    this.opoContainer.setTag(null);
    this.opoAddress.setTag(null);
    this.opoIdentifier.setTag(null);
    this.opoPhone.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 flags a full rebind. setProfile sets 0x1, and executeBindings tests both together with
      // 0x3.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 8, the id notified by setProfile, is recognised; for other ids nothing is stored and
    // false tells the caller the variable does not belong here.
    if (8 == variableId) {
      setProfile((Profile) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProfile(@Nullable Profile profile) {
    // Storing first, then flagging, guarantees the scheduled rebind sees this value. Listeners on
    // this binding are notified under id 8.
    this.profile = profile;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero tracked observable fields there is nothing to react to, so false is returned for
    // every id.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed atomically. A concurrent setProfile after that point
    // re-marks 0x1 and triggers a further pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // A single read keeps this pass consistent even if setProfile runs meanwhile.
    Profile profile = this.profile;
    int profileLoggedInVisibility = 0;
    int profileLoggedOutVisibility = 0;
    String profileUsername = null;
    String profileOpoPhone = null;
    String opoIdentifierText = null;
    String opoAddressText = null;

    // Example: a fresh binding has 0x2 set, and 0x2 & 0x3 is nonzero, so the first pass always
    // fills every view, even with a null profile.
    if ((dirtyFlags & 0x3L) != 0) {
      OPO profileOpo = null;
      if (profile != null) {
        profileOpo = profile.getOpo();
        profileUsername = profile.getUsername();
      }
      boolean profileUserLoggedOut = profile == null;
      if ((dirtyFlags & 0x3L) != 0) {
        if (profileUserLoggedOut) {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x4L;
          dirtyFlags |= 0x10L;
        }
      }
      String profileOpoZipCode = null;
      String profileOpoState = null;
      String profileOpoName = null;
      String profileOpoCode = null;
      String profileOpoCity = null;
      // A null OPO leaves name, code, city, state, zip code and phone null. These nulls still
      // reach the formatters, and the phone view gets null text.
      if (profileOpo != null) {
        profileOpoZipCode = profileOpo.getZipCode();
        profileOpoState = profileOpo.getState();
        profileOpoName = profileOpo.getName();
        profileOpoPhone = profileOpo.getPhoneNumber();
        profileOpoCode = profileOpo.getCode();
        profileOpoCity = profileOpo.getCity();
      }
      // login instructions show only without a profile, the OPO details only with one
      profileLoggedOutVisibility = profileUserLoggedOut ? View.VISIBLE : View.GONE;
      profileLoggedInVisibility = profileUserLoggedOut ? View.GONE : View.VISIBLE;
      // Format arguments fill R.string.opo_name_formatter and R.string.opo_address_formatter
      // through each target TextView's resources.
      opoIdentifierText = opoIdentifier.getResources().getString(R.string.opo_name_formatter, profileOpoName, profileOpoCode);
      opoAddressText = opoAddress.getResources().getString(R.string.opo_address_formatter, profileOpoCity, profileOpoState, profileOpoZipCode);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: with a non-null profile, clearOpoData and opoContainer are VISIBLE,
      // loginInstructions is GONE, and inputUsername shows the profile's username.
      this.clearOpoData.setVisibility(profileLoggedInVisibility);
      TextViewBindingAdapter.setText(this.inputUsername, profileUsername);
      this.loginInstructions.setVisibility(profileLoggedOutVisibility);
      this.opoContainer.setVisibility(profileLoggedInVisibility);
      TextViewBindingAdapter.setText(this.opoAddress, opoAddressText);
      TextViewBindingAdapter.setText(this.opoIdentifier, opoIdentifierText);
      TextViewBindingAdapter.setText(this.opoPhone, profileOpoPhone);
    }
  }
}
