/*
 * Holds typed references to the views of the vca layout, including the binding of its included
 * case header, and offers static inflate and bind factories. Every factory goes through
 * DataBindingUtil with R.layout.vca, which leaves the choice of concrete class to DataBindingUtil
 * instead of constructing one here. A subclass finds the views and passes them into the protected
 * constructor, which only stores them and links the header binding.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Declares no variables or setters. It exposes views only, so screen code reads and wires these
 * fields directly.
 */
public abstract class VcaBinding extends android.databinding.ViewDataBinding {
  // views
  @android.support.annotation.NonNull
  public final android.widget.ImageButton addNewVca;
  @android.support.annotation.NonNull
  public final android.widget.CheckBox bloodCheckbox;
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout boxContents2bWrapper;
  @android.support.annotation.NonNull
  public final android.widget.TableLayout boxContentsGrid;
  @android.support.annotation.NonNull
  public final android.widget.CheckBox documentationCheckbox;
  @android.support.annotation.NonNull
  public final android.widget.TableRow excisionLeft;
  @android.support.annotation.NonNull
  public final android.widget.TextView excisionLeftDate;
  @android.support.annotation.NonNull
  public final android.widget.TextView excisionLeftTime;
  /**
   * Nullable and not guaranteed to exist. VcaBindingImpl always passes null here, so callers must
   * check it before use.
   */
  @android.support.annotation.Nullable
  public final android.widget.TableLayout excisionMask;
  @android.support.annotation.NonNull
  public final android.widget.TableRow excisionRight;
  @android.support.annotation.NonNull
  public final android.widget.TextView excisionRightDate;
  @android.support.annotation.NonNull
  public final android.widget.TextView excisionRightTime;
  /**
   * This is the binding of the included case header, not a plain view. Its data is bound through
   * its own binding, and the owning binding runs it.
   */
  @android.support.annotation.Nullable
  public final org.pelvenix.ett.app.databinding.CaseHeaderBinding header;
  @android.support.annotation.NonNull
  public final org.pelvenix.ett.app.ui.widget.IceTimeLayout iceTime1;
  @android.support.annotation.NonNull
  public final org.pelvenix.ett.app.ui.widget.IceTimeLayout iceTime2;
  @android.support.annotation.NonNull
  public final android.widget.CheckBox nodesCheckbox;
  @android.support.annotation.NonNull
  public final android.widget.CheckBox otherCheckbox;
  @android.support.annotation.NonNull
  public final android.widget.Button printOther;
  @android.support.annotation.NonNull
  public final android.widget.Button printShippingLabels;
  @android.support.annotation.NonNull
  public final android.widget.Button printVca;
  @android.support.annotation.NonNull
  public final android.widget.Button scanBoxContents;
  @android.support.annotation.NonNull
  public final android.widget.Button scanSl4;
  @android.support.annotation.NonNull
  public final android.widget.Button selectVcas;
  @android.support.annotation.NonNull
  public final android.widget.CheckBox spleenCheckbox;
  @android.support.annotation.NonNull
  public final android.widget.Spinner vcaSpinner;
  @android.support.annotation.NonNull
  public final android.widget.ListView vcasList;
  @android.support.annotation.NonNull
  public final android.widget.TextView vcasListEmpty;
  @android.support.annotation.NonNull
  public final android.widget.CheckBox vesselsCheckbox;

  /**
   * Receives views that the subclass has already located. localFieldCount is forwarded unchanged
   * and gives the number of observed objects the subclass handles in onFieldChange.
   */
  protected VcaBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
    , android.widget.ImageButton addNewVca
    , android.widget.CheckBox bloodCheckbox
    , android.widget.LinearLayout boxContents2bWrapper
    , android.widget.TableLayout boxContentsGrid
    , android.widget.CheckBox documentationCheckbox
    , android.widget.TableRow excisionLeft
    , android.widget.TextView excisionLeftDate
    , android.widget.TextView excisionLeftTime
    , android.widget.TableLayout excisionMask
    , android.widget.TableRow excisionRight
    , android.widget.TextView excisionRightDate
    , android.widget.TextView excisionRightTime
    , org.pelvenix.ett.app.databinding.CaseHeaderBinding header
    , org.pelvenix.ett.app.ui.widget.IceTimeLayout iceTime1
    , org.pelvenix.ett.app.ui.widget.IceTimeLayout iceTime2
    , android.widget.CheckBox nodesCheckbox
    , android.widget.CheckBox otherCheckbox
    , android.widget.Button printOther
    , android.widget.Button printShippingLabels
    , android.widget.Button printVca
    , android.widget.Button scanBoxContents
    , android.widget.Button scanSl4
    , android.widget.Button selectVcas
    , android.widget.CheckBox spleenCheckbox
    , android.widget.Spinner vcaSpinner
    , android.widget.ListView vcasList
    , android.widget.TextView vcasListEmpty
    , android.widget.CheckBox vesselsCheckbox
  ) {
    super(bindingComponent, root, localFieldCount);
    this.addNewVca = addNewVca;
    this.bloodCheckbox = bloodCheckbox;
    this.boxContents2bWrapper = boxContents2bWrapper;
    this.boxContentsGrid = boxContentsGrid;
    this.documentationCheckbox = documentationCheckbox;
    this.excisionLeft = excisionLeft;
    this.excisionLeftDate = excisionLeftDate;
    this.excisionLeftTime = excisionLeftTime;
    this.excisionMask = excisionMask;
    this.excisionRight = excisionRight;
    this.excisionRightDate = excisionRightDate;
    this.excisionRightTime = excisionRightTime;
    this.header = header;
    // Registers the header binding as a child of this one, so the header is handled as part of
    // this binding instead of standing alone.
    setContainedBinding(this.header);
    this.iceTime1 = iceTime1;
    this.iceTime2 = iceTime2;
    this.nodesCheckbox = nodesCheckbox;
    this.otherCheckbox = otherCheckbox;
    this.printOther = printOther;
    this.printShippingLabels = printShippingLabels;
    this.printVca = printVca;
    this.scanBoxContents = scanBoxContents;
    this.scanSl4 = scanSl4;
    this.selectVcas = selectVcas;
    this.spleenCheckbox = spleenCheckbox;
    this.vcaSpinner = vcaSpinner;
    this.vcasList = vcasList;
    this.vcasListEmpty = vcasListEmpty;
    this.vesselsCheckbox = vesselsCheckbox;
  }
  @NonNull
  public static VcaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Every overload without an explicit component uses DataBindingUtil's default one.
    return inflate(inflater, root, attachToRoot, (android.databinding.DataBindingComponent) DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static VcaBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, (android.databinding.DataBindingComponent) DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static VcaBinding bind(@NonNull android.view.View view) {
    return bind(view, (android.databinding.DataBindingComponent) DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static VcaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates R.layout.vca under root. The view is attached to root only when attachToRoot is
    // true.
    return (VcaBinding)android.databinding.DataBindingUtil.<VcaBinding>inflate(inflater, org.pelvenix.ett.app.R.layout.vca, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static VcaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // container itself.
    return (VcaBinding)android.databinding.DataBindingUtil.<VcaBinding>inflate(inflater, org.pelvenix.ett.app.R.layout.vca, null, false, bindingComponent);
  }
  @NonNull
  public static VcaBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Binds an already inflated view to the vca layout's binding. The cast to VcaBinding assumes
    // the view was inflated from R.layout.vca.
    return (VcaBinding)bind(bindingComponent, view, org.pelvenix.ett.app.R.layout.vca);
  }
}
