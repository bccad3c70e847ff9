/*
 * Abstract binding for R.layout.login that exposes its fourteen views as public final fields and
 * holds one nullable Profile variable. Subclasses receive the views already mapped through the
 * constructor and implement setProfile, which stores into the protected profile field that
 * getProfile reads. Static inflate and bind overloads without a component fill in
 * DataBindingUtil's default component and delegate to the overloads that take one.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.pelvenix.ett.app.R;
import org.pelvenix.ett.app.domain.model.Profile;

public abstract class LoginBinding extends ViewDataBinding {
  // views
  @NonNull
  public final Button clearOpoData;
  @NonNull
  public final EditText inputPassword;
  @NonNull
  public final EditText inputUsername;
  @NonNull
  public final ProgressBar loadingIndicator;
  @NonNull
  public final Button loginButton;
  @NonNull
  public final TextView loginInstructions;
  @NonNull
  public final TextView opoAddress;
  @NonNull
  public final TextView opoIdentifier;
  @NonNull
  public final TextView opoPhone;
  @NonNull
  public final TextView opoPrefix;
  @NonNull
  public final ImageView titleImage;
  @NonNull
  public final TextView txtConnectionStatus;
  @NonNull
  public final TextView txtPrivacyPolicy;
  @NonNull
  public final TextView versionTextLabel;
  // variables
  protected Profile profile;

  /**
   * Parameters follow the fields' alphabetical order, so a subclass that swaps two views of the
   * same type still compiles but wires the wrong view. localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected LoginBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount, Button clearOpoData, EditText inputPassword, EditText inputUsername, ProgressBar loadingIndicator, Button loginButton, TextView loginInstructions, TextView opoAddress, TextView opoIdentifier, TextView opoPhone, TextView opoPrefix, ImageView titleImage, TextView txtConnectionStatus, TextView txtPrivacyPolicy, TextView versionTextLabel) {
    super(bindingComponent, root, localFieldCount);
    this.clearOpoData = clearOpoData;
    this.inputPassword = inputPassword;
    this.inputUsername = inputUsername;
    this.loadingIndicator = loadingIndicator;
    this.loginButton = loginButton;
    this.loginInstructions = loginInstructions;
    this.opoAddress = opoAddress;
    this.opoIdentifier = opoIdentifier;
    this.opoPhone = opoPhone;
    this.opoPrefix = opoPrefix;
    this.titleImage = titleImage;
    this.txtConnectionStatus = txtConnectionStatus;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.versionTextLabel = versionTextLabel;
  }
  /**
   * The subclass implementations in this package store the value, set a dirty bit and request a
   * rebind. Null is accepted and selects the logged-out display.
   */
  public abstract void setProfile(@Nullable Profile profile);
  @Nullable
  public Profile getProfile() {
    return profile;
  }
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated layout is added to root; with root null it is inflated
    // standalone.
    return DataBindingUtil.<LoginBinding>inflate(inflater, R.layout.login, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent, so the layout's root parameters are not resolved against a container.
    return DataBindingUtil.<LoginBinding>inflate(inflater, R.layout.login, null, false, bindingComponent);
  }
  @NonNull
  public static LoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast throws ClassCastException if the binding resolved for this view and layout is not a
    // LoginBinding.
    return (LoginBinding)bind(bindingComponent, view, R.layout.login);
  }
}
