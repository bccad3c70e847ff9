/*
 * Inflates every data-binding layout of the app through DataBindingUtil and checks the exact
 * binding class returned. LAYOUTS pairs each layout with its expected class, and assertInflates
 * walks those pairs with a themed inflater. A second test repeats the check under the sw720dp
 * qualifier for the layouts that have wide-screen variants.
 */
package org.pelvenix.ett.app.databinding;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelvenix.ett.app.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Every data-binding layout inflates through DataBindingUtil into the binding class made for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingsTest {
    /**
     * Flat array of layout id then expected binding class, read two at a time; an entry added
     * without its partner shifts every later pair. login and vca expect Impl classes because each
     * has a second, sw720dp configuration, and data binding then generates an abstract base class
     * with one Impl per configuration.
     */
    private static final Object[] LAYOUTS = {
            R.layout.blood_and_culture, BloodAndCultureBinding.class,
            R.layout.blood_draw, BloodDrawBinding.class,
            R.layout.case_header, CaseHeaderBinding.class,
            R.layout.case_management, CaseManagementBinding.class,
            R.layout.clamp_date_and_time, ClampDateAndTimeBinding.class,
            R.layout.create_case, CreateCaseBinding.class,
            R.layout.dialog_enter_clamp, DialogEnterClampBinding.class,
            R.layout.dialog_enter_verifier, DialogEnterVerifierBinding.class,
            R.layout.dialog_print, DialogPrintBinding.class,
            R.layout.dialog_print_organ, DialogPrintOrganBinding.class,
            R.layout.dialog_print_other, DialogPrintOtherBinding.class,
            R.layout.dialog_print_vca, DialogPrintVcaBinding.class,
            R.layout.dialog_print_vca_234, DialogPrintVca234Binding.class,
            R.layout.donor_setup, DonorSetupBinding.class,
            R.layout.enter_excision, EnterExcisionBinding.class,
            R.layout.enter_validator, EnterValidatorBinding.class,
            R.layout.ice_time, IceTimeBinding.class,
            R.layout.identification, IdentificationBinding.class,
            R.layout.infectious_disease, InfectiousDiseaseBinding.class,
            R.layout.label_verification, LabelVerificationBinding.class,
            R.layout.label_verification_container_item_type_holder, LabelVerificationContainerItemTypeHolderBinding.class,
            R.layout.login, LoginBindingImpl.class,
            R.layout.organ_detail, OrganDetailBinding.class,
            R.layout.other_labels, OtherLabelsBinding.class,
            R.layout.procurement, ProcurementBinding.class,
            R.layout.procurement_plan, ProcurementPlanBinding.class,
            R.layout.select_destination, SelectDestinationBinding.class,
            R.layout.select_device, SelectDeviceBinding.class,
            R.layout.shipping_container_list_item, ShippingContainerListItemBinding.class,
            R.layout.tissue_vessel, TissueVesselBinding.class,
            R.layout.transnet_case, TransnetCaseBinding.class,
            R.layout.update_notice, UpdateNoticeBinding.class,
            R.layout.validation, ValidationBinding.class,
            R.layout.validation_date, ValidationDateBinding.class,
            R.layout.validation_edit_text, ValidationEditTextBinding.class,
            R.layout.validation_labeled_spinner, ValidationLabeledSpinnerBinding.class,
            R.layout.validation_spinner, ValidationSpinnerBinding.class,
            R.layout.vca, VcaBindingImpl.class,
            R.layout.vca_chooser, VcaChooserBinding.class,
            R.layout.vca_selectable_item, VcaSelectableItemBinding.class,
            R.layout.verification_verifier, VerificationVerifierBinding.class,
            R.layout.view_holder_case, ViewHolderCaseBinding.class,
    };

    private static void assertInflates(Object... layouts) {
        // Inflating through a ContextThemeWrapper with AppTheme makes theme attributes the layouts
        // use resolve against AppTheme, whatever theme the test application context has.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (int i = 0; i < layouts.length; i += 2) {
            // Each id is unboxed from the Object array; a non-Integer in an even slot fails with
            // ClassCastException.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) layouts[i], null, false);
            // Compares classes exactly, so a subclass or the generic base binding would fail where
            // an instanceof check would pass.
            assertEquals(layouts[i + 1], binding.getClass());
        }
    }

    @Test
    public void everyLayoutInflatesThroughItsBinding() {
        assertInflates(LAYOUTS);
    }

    @Test
    @Config(qualifiers = "sw720dp")
    public void wideScreenVariantsInflateThroughTheirBindings() {
        assertInflates(R.layout.login, LoginBindingSw720dpImpl.class, R.layout.vca, VcaBindingSw720dpImpl.class);
    }
}
