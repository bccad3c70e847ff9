/*
 * Tells Dagger about the fragment subcomponents and puts each one's Builder into a map keyed by
 * the fragment class named in @FragmentKey. This is the fragment version of the activity binding
 * module. A caller finds the builder for a fragment's class, passes a FragmentModule that holds
 * the fragment instance, builds the component and injects the fragment. Each component's Builder
 * must implement FragmentComponentBuilder, or the @Binds method fails to compile.
 */
package org.pelvenix.ett.app.dagger.fragment

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import org.pelvenix.ett.app.bloodandcultures.BloodAndCulturesComponent
import org.pelvenix.ett.app.bloodandcultures.BloodAndCulturesFragment
import org.pelvenix.ett.app.donorsetup.DonorSetupComponent
import org.pelvenix.ett.app.donorsetup.DonorSetupFragment
import org.pelvenix.ett.app.identification.IdentificationComponent
import org.pelvenix.ett.app.identification.IdentificationFragment
import org.pelvenix.ett.app.infectiousdisease.InfectiousDiseaseComponent
import org.pelvenix.ett.app.infectiousdisease.InfectiousDiseaseFragment
import org.pelvenix.ett.app.labelverification.LabelVerificationComponent
import org.pelvenix.ett.app.labelverification.LabelVerificationFragment
import org.pelvenix.ett.app.otherlabels.OtherLabelsComponent
import org.pelvenix.ett.app.otherlabels.OtherLabelsFragment
import org.pelvenix.ett.app.printing.PrintDialogComponent
import org.pelvenix.ett.app.printing.PrintDialogFragment
import org.pelvenix.ett.app.printing.organlabels.PrintOrganLabelsComponent
import org.pelvenix.ett.app.printing.organlabels.PrintOrganLabelsDialogFragment
import org.pelvenix.ett.app.printing.vca.PrintVCALabels234Component
import org.pelvenix.ett.app.printing.vca.PrintVCALabels234DialogFragment
import org.pelvenix.ett.app.printing.vca.PrintVCALabelsComponent
import org.pelvenix.ett.app.printing.vca.PrintVCALabelsDialogFragment
import org.pelvenix.ett.app.procurement.ProcurementComponent
import org.pelvenix.ett.app.procurement.ProcurementFragment
import org.pelvenix.ett.app.procurement.organdetail.OrganDetailComponent
import org.pelvenix.ett.app.procurement.organdetail.OrganDetailFragment
import org.pelvenix.ett.app.procurement.organdetail.selectdestination.SelectDestinationComponent
import org.pelvenix.ett.app.procurement.organdetail.selectdestination.SelectDestinationFragment
import org.pelvenix.ett.app.procurementplan.ProcurementPlanComponent
import org.pelvenix.ett.app.procurementplan.ProcurementPlanFragment
import org.pelvenix.ett.app.tissuevessels.TissueVesselComponent
import org.pelvenix.ett.app.tissuevessels.TissueVesselFragment
import org.pelvenix.ett.app.vca.VCAComponent
import org.pelvenix.ett.app.vca.VCAFragment

@Module(subcomponents = [
    (DonorSetupComponent::class),
    (InfectiousDiseaseComponent::class),
    (IdentificationComponent::class),
    (PrintDialogComponent::class),
    (PrintOrganLabelsComponent::class),
    (PrintVCALabelsComponent::class),
    (BloodAndCulturesComponent::class),
    (ProcurementPlanComponent::class),
    (ProcurementComponent::class),
    (OrganDetailComponent::class),
    (SelectDestinationComponent::class),
    (OtherLabelsComponent::class),
    (TissueVesselComponent::class),
    (LabelVerificationComponent::class),
    (VCAComponent::class),
    (PrintVCALabels234Component::class)
])
/**
 * No method body is ever called. Dagger reads the signatures to build the map, and the method
 * names only need to be unique.
 */
abstract class FragmentBindingModule {

    @Binds
    @IntoMap
    @FragmentKey(BloodAndCulturesFragment::class)
    abstract fun bloodAndCulture(impl: BloodAndCulturesComponent.Builder): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(DonorSetupFragment::class)
    abstract fun donorSetup(impl: DonorSetupComponent.Builder): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(IdentificationFragment::class)
    abstract fun identification(impl: IdentificationComponent.Builder): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(InfectiousDiseaseFragment::class)
    abstract fun infectiousDisease(impl: InfectiousDiseaseComponent.Builder): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(LabelVerificationFragment::class)
    abstract fun labelVerification(impl: LabelVerificationComponent.Builder): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(OrganDetailFragment::class)
    abstract fun organDetail(impl: OrganDetailComponent.Builder): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(OtherLabelsFragment::class)
    abstract fun otherLabels(impl: OtherLabelsComponent.Builder): FragmentComponentBuilder<*, *>

    /**
     * The key is PrintDialogFragment, but the builder comes from PrintDialogComponent, so the key
     * and component names need not match.
     */
    @Binds
    @IntoMap
    @FragmentKey(PrintDialogFragment::class)
    abstract fun print(impl: PrintDialogComponent.Builder): FragmentComponentBuilder<*, *>

    /**
     * The map key is the exact fragment class. A lookup with
     * PrintOrganLabelsDialogFragment::class.java finds this builder, but a lookup with a
     * superclass or subclass does not.
     */
    @Binds
    @IntoMap
    @FragmentKey(PrintOrganLabelsDialogFragment::class)
    abstract fun printForOrgan(impl: PrintOrganLabelsComponent.Builder): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(ProcurementFragment::class)
    abstract fun procurement(impl: ProcurementComponent.Builder): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(ProcurementPlanFragment::class)
    abstract fun procurementPlan(impl: ProcurementPlanComponent.Builder): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(SelectDestinationFragment::class)
    abstract fun selectDestination(impl: SelectDestinationComponent.Builder): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(TissueVesselFragment::class)
    abstract fun tissueVessels(impl: TissueVesselComponent.Builder): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(VCAFragment::class)
    abstract fun vca(impl: VCAComponent.Builder): FragmentComponentBuilder<*, *>

    /**
     * PrintVCALabelsDialogFragment maps to PrintVCALabelsComponent's builder.
     */
    @Binds
    @IntoMap
    @FragmentKey(PrintVCALabelsDialogFragment::class)
    abstract fun vcaPrinting(impl: PrintVCALabelsComponent.Builder): FragmentComponentBuilder<*, *>

    /**
     * This dialog has its own entry, separate from PrintVCALabelsDialogFragment above. Because
     * keys must match exactly, a lookup for one class never returns the other's builder.
     */
    @Binds
    @IntoMap
    @FragmentKey(PrintVCALabels234DialogFragment::class)
    abstract fun vcaPrinting234(impl: PrintVCALabels234Component.Builder): FragmentComponentBuilder<*, *>

}
