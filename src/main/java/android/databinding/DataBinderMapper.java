/*
 * Connects layout resource ids, layout tag strings and integer property ids to binding objects and
 * names. getDataBinder switches on a layout id and mostly hands the view to the matching binding
 * class's static bind method. For the login and vca layouts, it reads the view's tag to choose
 * between two variant classes. getLayoutId maps a tag string back to its layout id, with 0 meaning
 * no match. convertBrIdToString looks up a property name by index in a fixed table inside a nested
 * holder class, and that table is the only static data the methods share.
 */
package android.databinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 21;
  public DataBinderMapper() {
  }
  /**
   * Returns the binding for the given layout id, built around the given view, or null when the id
   * matches no case below. The bindingComponent is passed through untouched, so a null component
   * reaches the binding classes as null.
   */
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    // Each case label is a resource id constant, so each id picks exactly one branch and there is
    // no fall-through between cases.
    switch(layoutId) {
        // Single-variant layouts all follow this shape: the static bind takes the view first and
        // the component second, which is the reverse of the constructors used for the login and
        // vca variants.
        case  org.pelvenix.ett.app.R.layout.blood_and_culture:
          return org.pelvenix.ett.app.databinding.BloodAndCultureBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.blood_draw:
          return org.pelvenix.ett.app.databinding.BloodDrawBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.case_header:
          return org.pelvenix.ett.app.databinding.CaseHeaderBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.case_management:
          return org.pelvenix.ett.app.databinding.CaseManagementBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.clamp_date_and_time:
          return org.pelvenix.ett.app.databinding.ClampDateAndTimeBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.create_case:
          return org.pelvenix.ett.app.databinding.CreateCaseBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.dialog_enter_clamp:
          return org.pelvenix.ett.app.databinding.DialogEnterClampBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.dialog_enter_verifier:
          return org.pelvenix.ett.app.databinding.DialogEnterVerifierBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.dialog_print:
          return org.pelvenix.ett.app.databinding.DialogPrintBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.dialog_print_organ:
          return org.pelvenix.ett.app.databinding.DialogPrintOrganBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.dialog_print_other:
          return org.pelvenix.ett.app.databinding.DialogPrintOtherBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.dialog_print_vca:
          return org.pelvenix.ett.app.databinding.DialogPrintVcaBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.dialog_print_vca_234:
          return org.pelvenix.ett.app.databinding.DialogPrintVca234Binding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.donor_setup:
          return org.pelvenix.ett.app.databinding.DonorSetupBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.enter_excision:
          return org.pelvenix.ett.app.databinding.EnterExcisionBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.enter_validator:
          return org.pelvenix.ett.app.databinding.EnterValidatorBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.ice_time:
          return org.pelvenix.ett.app.databinding.IceTimeBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.identification:
          return org.pelvenix.ett.app.databinding.IdentificationBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.infectious_disease:
          return org.pelvenix.ett.app.databinding.InfectiousDiseaseBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.label_verification:
          return org.pelvenix.ett.app.databinding.LabelVerificationBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.label_verification_container_item_type_holder:
          return org.pelvenix.ett.app.databinding.LabelVerificationContainerItemTypeHolderBinding.bind(view, bindingComponent);
        // Login has two layout variants sharing one resource id, so the id alone cannot tell which
        // binding class fits the view and the root view's tag decides.
        case  org.pelvenix.ett.app.R.layout.login: {
          final Object tag = view.getTag();
          // A missing tag throws instead of returning null, so a caller can tell an untagged login
          // view apart from an unknown layout id, which returns null.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // The comparison uses Object.equals against string literals, so a tag that is not a
          // String never matches. For example, the tag "layout-sw720dp/login_0" yields
          // LoginBindingSw720dpImpl, and "layout/login_0" yields LoginBindingImpl.
          if(tag.equals("layout-sw720dp/login_0")) {
            return new org.pelvenix.ett.app.databinding.LoginBindingSw720dpImpl(bindingComponent, view);
          }
          if(tag.equals("layout/login_0")) {
            return new org.pelvenix.ett.app.databinding.LoginBindingImpl(bindingComponent, view);
          }
          // Any other tag value, such as a misspelled variant name, ends here, and the message
          // includes the received tag to help trace which view was inflated.
          throw new IllegalArgumentException("The tag for login is invalid. Received: " + tag);
        }
        case  org.pelvenix.ett.app.R.layout.organ_detail:
          return org.pelvenix.ett.app.databinding.OrganDetailBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.other_labels:
          return org.pelvenix.ett.app.databinding.OtherLabelsBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.procurement:
          return org.pelvenix.ett.app.databinding.ProcurementBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.procurement_plan:
          return org.pelvenix.ett.app.databinding.ProcurementPlanBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.select_destination:
          return org.pelvenix.ett.app.databinding.SelectDestinationBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.select_device:
          return org.pelvenix.ett.app.databinding.SelectDeviceBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.shipping_container_list_item:
          return org.pelvenix.ett.app.databinding.ShippingContainerListItemBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.tissue_vessel:
          return org.pelvenix.ett.app.databinding.TissueVesselBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.transnet_case:
          return org.pelvenix.ett.app.databinding.TransnetCaseBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.update_notice:
          return org.pelvenix.ett.app.databinding.UpdateNoticeBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.validation:
          return org.pelvenix.ett.app.databinding.ValidationBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.validation_date:
          return org.pelvenix.ett.app.databinding.ValidationDateBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.validation_edit_text:
          return org.pelvenix.ett.app.databinding.ValidationEditTextBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.validation_labeled_spinner:
          return org.pelvenix.ett.app.databinding.ValidationLabeledSpinnerBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.validation_spinner:
          return org.pelvenix.ett.app.databinding.ValidationSpinnerBinding.bind(view, bindingComponent);
        // Vca follows the same two-variant scheme as login: one resource id with the class picked
        // by the root view's tag.
        case  org.pelvenix.ett.app.R.layout.vca: {
          final Object tag = view.getTag();
          // Like the login case, a null tag is treated as an error rather than as an unknown
          // layout.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // For example, the tag "layout-sw720dp/vca_0" selects VcaBindingSw720dpImpl, and
          // "layout/vca_0" selects VcaBindingImpl. These are the same two strings that getLayoutId
          // maps to R.layout.vca.
          if(tag.equals("layout-sw720dp/vca_0")) {
            return new org.pelvenix.ett.app.databinding.VcaBindingSw720dpImpl(bindingComponent, view);
          }
          if(tag.equals("layout/vca_0")) {
            return new org.pelvenix.ett.app.databinding.VcaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vca is invalid. Received: " + tag);
        }
        case  org.pelvenix.ett.app.R.layout.vca_chooser:
          return org.pelvenix.ett.app.databinding.VcaChooserBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.vca_selectable_item:
          return org.pelvenix.ett.app.databinding.VcaSelectableItemBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.verification_verifier:
          return org.pelvenix.ett.app.databinding.VerificationVerifierBinding.bind(view, bindingComponent);
        case  org.pelvenix.ett.app.R.layout.view_holder_case:
          return org.pelvenix.ett.app.databinding.ViewHolderCaseBinding.bind(view, bindingComponent);
      }
    // Reached only when no case matched, so any layout id not listed above, including 0, gives
    // null instead of an exception.
    return null;
  }
  /**
   * This overload, which takes several root views, returns null for every input, whatever the
   * views or layout id are.
   */
  ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    return null;
  }
  /**
   * Reverses the tag-to-layout relation: given a tag string such as "layout/ice_time_0", it
   * returns R.layout.ice_time. Null and unknown tags both give 0, which Android never uses as a
   * valid resource id.
   */
  int getLayoutId(String tag) {
    // The null check must come before the switch, because switching on a null String throws a
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // A String switch matches by exact equals, so case order has no effect and any change in case
    // or spacing of the tag gives no match and falls through to 0.
    switch(tag) {
        case "layout/case_management_0":
          return  org.pelvenix.ett.app.R.layout.case_management;
        case "layout/clamp_date_and_time_0":
          return  org.pelvenix.ett.app.R.layout.clamp_date_and_time;
        case "layout/label_verification_container_item_type_holder_0":
          return  org.pelvenix.ett.app.R.layout.label_verification_container_item_type_holder;
        case "layout/select_destination_0":
          return  org.pelvenix.ett.app.R.layout.select_destination;
        case "layout/validation_0":
          return  org.pelvenix.ett.app.R.layout.validation;
        case "layout/blood_and_culture_0":
          return  org.pelvenix.ett.app.R.layout.blood_and_culture;
        case "layout/validation_labeled_spinner_0":
          return  org.pelvenix.ett.app.R.layout.validation_labeled_spinner;
        case "layout/select_device_0":
          return  org.pelvenix.ett.app.R.layout.select_device;
        case "layout/ice_time_0":
          return  org.pelvenix.ett.app.R.layout.ice_time;
        // Both login tags, this one and "layout/login_0", map to the same id. A caller therefore
        // cannot learn the variant from the returned id, which is why getDataBinder reads the tag
        // again.
        case "layout-sw720dp/login_0":
          return  org.pelvenix.ett.app.R.layout.login;
        case "layout/transnet_case_0":
          return  org.pelvenix.ett.app.R.layout.transnet_case;
        case "layout/dialog_print_vca_234_0":
          return  org.pelvenix.ett.app.R.layout.dialog_print_vca_234;
        case "layout/enter_excision_0":
          return  org.pelvenix.ett.app.R.layout.enter_excision;
        case "layout/validation_date_0":
          return  org.pelvenix.ett.app.R.layout.validation_date;
        case "layout/validation_edit_text_0":
          return  org.pelvenix.ett.app.R.layout.validation_edit_text;
        case "layout/verification_verifier_0":
          return  org.pelvenix.ett.app.R.layout.verification_verifier;
        case "layout/login_0":
          return  org.pelvenix.ett.app.R.layout.login;
        case "layout/label_verification_0":
          return  org.pelvenix.ett.app.R.layout.label_verification;
        case "layout/dialog_print_0":
          return  org.pelvenix.ett.app.R.layout.dialog_print;
        case "layout/view_holder_case_0":
          return  org.pelvenix.ett.app.R.layout.view_holder_case;
        case "layout/tissue_vessel_0":
          return  org.pelvenix.ett.app.R.layout.tissue_vessel;
        case "layout/enter_validator_0":
          return  org.pelvenix.ett.app.R.layout.enter_validator;
        case "layout/dialog_enter_clamp_0":
          return  org.pelvenix.ett.app.R.layout.dialog_enter_clamp;
        case "layout/dialog_enter_verifier_0":
          return  org.pelvenix.ett.app.R.layout.dialog_enter_verifier;
        case "layout/organ_detail_0":
          return  org.pelvenix.ett.app.R.layout.organ_detail;
        case "layout/case_header_0":
          return  org.pelvenix.ett.app.R.layout.case_header;
        case "layout/procurement_plan_0":
          return  org.pelvenix.ett.app.R.layout.procurement_plan;
        case "layout/vca_chooser_0":
          return  org.pelvenix.ett.app.R.layout.vca_chooser;
        case "layout/vca_selectable_item_0":
          return  org.pelvenix.ett.app.R.layout.vca_selectable_item;
        case "layout/dialog_print_vca_0":
          return  org.pelvenix.ett.app.R.layout.dialog_print_vca;
        case "layout/update_notice_0":
          return  org.pelvenix.ett.app.R.layout.update_notice;
        case "layout/dialog_print_organ_0":
          return  org.pelvenix.ett.app.R.layout.dialog_print_organ;
        case "layout/shipping_container_list_item_0":
          return  org.pelvenix.ett.app.R.layout.shipping_container_list_item;
        // The vca tags behave like the login tags: "layout/vca_0" here and "layout-sw720dp/vca_0"
        // further down both return R.layout.vca.
        case "layout/vca_0":
          return  org.pelvenix.ett.app.R.layout.vca;
        case "layout/dialog_print_other_0":
          return  org.pelvenix.ett.app.R.layout.dialog_print_other;
        case "layout/donor_setup_0":
          return  org.pelvenix.ett.app.R.layout.donor_setup;
        case "layout/blood_draw_0":
          return  org.pelvenix.ett.app.R.layout.blood_draw;
        case "layout/procurement_0":
          return  org.pelvenix.ett.app.R.layout.procurement;
        case "layout/create_case_0":
          return  org.pelvenix.ett.app.R.layout.create_case;
        case "layout/validation_spinner_0":
          return  org.pelvenix.ett.app.R.layout.validation_spinner;
        case "layout/other_labels_0":
          return  org.pelvenix.ett.app.R.layout.other_labels;
        case "layout-sw720dp/vca_0":
          return  org.pelvenix.ett.app.R.layout.vca;
        case "layout/infectious_disease_0":
          return  org.pelvenix.ett.app.R.layout.infectious_disease;
        case "layout/identification_0":
          return  org.pelvenix.ett.app.R.layout.identification;
    }
    // Unmatched tags land here. Because 0 is also the null-tag result, callers cannot tell a null
    // tag from an unknown one by the return value.
    return 0;
  }
  /**
   * Treats the id as an index into InnerBrLookup.sKeys. With the 15 entries listed below, id 0
   * gives "_all", id 14 gives "validator", and both -1 and 15 fail the bounds check and give null
   * instead of throwing ArrayIndexOutOfBoundsException.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
    /**
     * The table sits in a nested class, so the array is built only when sKeys is first read, which
     * here happens only through convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Position in this array is the integer id. Inserting, removing or reordering entries
         * changes which name every later id resolves to, so the order has to stay in step with
         * whatever assigns those ids.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"bloodDraw"
            ,"caseModel"
            ,"containerItemType"
            ,"fieldState"
            ,"iceTime"
            ,"label"
            ,"model"
            ,"profile"
            ,"source"
            ,"sourcePosition"
            ,"transNetCase"
            ,"validation"
            ,"validationPosition"
            ,"validator"};
    }
}
