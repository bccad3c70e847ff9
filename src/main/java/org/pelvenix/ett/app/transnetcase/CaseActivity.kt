/*
 * Hosts one case, chosen by the donor ID in the launching intent, and swaps its screens in the
 * overlay container. inject builds the case component, which fills the fragment builder map and
 * connectionNotifier. The activity then serves the builder map to its fragments through
 * getBuilder. On a fresh start it opens the screen stored on the case, and drawer choices replace
 * that screen. Picking a shipping container pushes an organ detail on the back stack. While
 * resumed, it listens to the logout timer's event bus, and a logout tears down the session and
 * restarts login in a new task.
 */
package org.pelvenix.ett.app.transnetcase

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.view.MenuItem
import com.google.common.eventbus.Subscribe
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.bloodandcultures.BloodAndCulturesFragment
import org.pelvenix.ett.app.casemanagement.AuditLogService
import org.pelvenix.ett.app.dagger.activity.HasActivitySubcomponentBuilders
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.TransnetCaseBinding
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.donorsetup.DonorSetupFragment
import org.pelvenix.ett.app.identification.IdentificationFragment
import org.pelvenix.ett.app.infectiousdisease.InfectiousDiseaseFragment
import org.pelvenix.ett.app.labelverification.LabelVerificationFragment
import org.pelvenix.ett.app.login.LoginActivity
import org.pelvenix.ett.app.otherlabels.OtherLabelsFragment
import org.pelvenix.ett.app.procurement.ProcurementFragment
import org.pelvenix.ett.app.procurement.ShippingContainerSelectedListener
import org.pelvenix.ett.app.procurement.organdetail.OrganDetailFragment
import org.pelvenix.ett.app.procurementplan.ProcurementPlanFragment
import org.pelvenix.ett.app.tissuevessels.TissueVesselFragment
import org.pelvenix.ett.app.ui.MvpActivity
import org.pelvenix.ett.app.utils.connectionstate.ConnectionNotifier
import org.pelvenix.ett.app.utils.logouttimer.LogoutTimerService
import org.pelvenix.ett.app.vca.VCAFragment
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hosts every screen of one case; the drawer moves between them.
 */
class CaseActivity : MvpActivity<CaseView, CasePresenter>(), CaseView,
        HasFragmentSubComponentBuilders, ShippingContainerSelectedListener {

    /**
     * Keyed by fragment class and read by getBuilder; JvmSuppressWildcards keeps the Provider type
     * in the generated Java signature matching the map Dagger binds.
     */
    @Inject
    lateinit var fragmentComponentBuilders: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<FragmentComponentBuilder<*, *>>>

    @Inject
    lateinit var connectionNotifier: ConnectionNotifier

    lateinit var binding: TransnetCaseBinding
    private var logoutDialog: AlertDialog? = null

    /**
     * The screen of a drawer entry (menu case_drawer); null for the way back to the case list.
     */
    private fun screen(itemId: Int): Fragment? = when (itemId) {
        R.id.nav_identification -> IdentificationFragment.newInstance()
        R.id.nav_donor_setup -> DonorSetupFragment.newInstance()
        R.id.nav_infectious_disease -> InfectiousDiseaseFragment.newInstance()
        R.id.nav_blood_and_cultures -> BloodAndCulturesFragment.newInstance()
        R.id.nav_procurement_plan -> ProcurementPlanFragment.newInstance()
        R.id.nav_procurement -> ProcurementFragment.newInstance()
        R.id.nav_tissue_vessels -> TissueVesselFragment.newInstance()
        R.id.nav_vca -> VCAFragment.newInstance()
        R.id.nav_other_labels -> OtherLabelsFragment.newInstance()
        R.id.nav_label_verification -> LabelVerificationFragment.newInstance()
        else -> null
    }

    /**
     * The drawer entry of the screen a case was last left on.
     */
    private fun navigationItem(screen: CaseScreen) = when (screen) {
        // The when is used as a value without an else, so a new CaseScreen constant does not
        // compile until it gets a branch here; identification has no CaseScreen and is never the
        // screen reopened.
        CaseScreen.DONOR_SETUP -> R.id.nav_donor_setup
        CaseScreen.INFECTIOUS_DISEASE -> R.id.nav_infectious_disease
        CaseScreen.BLOOD_AND_CULTURES -> R.id.nav_blood_and_cultures
        CaseScreen.PROCUREMENT_PLAN -> R.id.nav_procurement_plan
        CaseScreen.PROCUREMENT -> R.id.nav_procurement
        CaseScreen.STANDALONE_VESSEL_TISSUE -> R.id.nav_tissue_vessels
        CaseScreen.VCA -> R.id.nav_vca
        CaseScreen.LABEL_VERIFICATION -> R.id.nav_label_verification
    }

    companion object {
        /**
         * Extra key read by inject to choose the case; createIntent is what sets it.
         */
        const val EXTRA_DONOR_ID = "org.pelvenix.ett.app.transnetcase.donorId"

        fun createIntent(context: Context, donorId: String): Intent =
                Intent(context, CaseActivity::class.java).putExtra(EXTRA_DONOR_ID, donorId)
    }

    override fun inject(hasActivitySubComponentBuilders: HasActivitySubcomponentBuilders): CasePresenter {
        // The donor ID from the intent tells CaseModule which case to load.
        val component = (hasActivitySubComponentBuilders.getBuilder(CaseActivity::class.java) as CaseComponent.Builder)
                .module(CaseModule(intent.getStringExtra(EXTRA_DONOR_ID)))
                .build()
        // Fills fragmentComponentBuilders and connectionNotifier, so fragments can call getBuilder
        // once this has run.
        component.injectMembers(this)
        return component.presenter()
    }

    /**
     * Called from each fragment's inject; the !! throws for a fragment class with no builder in
     * the map.
     */
    override fun getBuilder(fragmentClass: Class<out Fragment>): FragmentComponentBuilder<*, *> =
            fragmentComponentBuilders[fragmentClass]!!.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransnetCaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = presenter.caseModel.donorId
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.navigationView.inflateMenu(R.menu.case_drawer)
        binding.navigationView.setNavigationItemSelectedListener {
            // The case-management entry finishes this activity instead of showing a screen;
            // returning true marks the item as selected.
            if (it.itemId == R.id.nav_case_management) finish() else showScreen(it.itemId)
            binding.drawer.closeDrawers()
            true
        }
        // After recreation the fragment manager restores the shown fragment itself, so adding one
        // again would stack a second copy.
        if (savedInstanceState == null) {
            showScreen(navigationItem(presenter.caseModel.screen))
        }
    }

    override fun onResume() {
        super.onResume()
        // Events arrive only while resumed, so a timeout that passed during a pause is caught by
        // the shouldLogout check.
        LogoutTimerService.sharedInstance.eventBus.register(this)
        if (LogoutTimerService.sharedInstance.shouldLogout()) {
            presenter.logOut(true)
        }
    }

    override fun onPause() {
        // Unregisters before super.onPause so no timer event reaches a paused activity.
        LogoutTimerService.sharedInstance.eventBus.unregister(this)
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            binding.drawer.openDrawer(GravityCompat.START)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showScreen(itemId: Int) {
        // Drops an organ detail pushed by onShippingContainerSelected, so the drawer screen
        // replaces the base screen.
        supportFragmentManager.popBackStack()
        binding.navigationView.setCheckedItem(itemId)
        // The !! holds because the only drawer entry without a screen is handled before showScreen
        // is called.
        supportFragmentManager.beginTransaction().replace(R.id.overlay, screen(itemId)!!).commit()
    }

    override fun onShippingContainerSelected(shippingContainer: ShippingContainer) {
        // Kept on the back stack so back returns to the procurement screen beneath it.
        supportFragmentManager.beginTransaction()
                .replace(R.id.overlay, OrganDetailFragment.newInstance(shippingContainer.type))
                .addToBackStack(null)
                .commit()
    }

    /**
     * Events of LogoutTimerService arrive on its timer thread.
     */
    @Subscribe
    fun onLogoutTimerEvent(signal: String) {
        when (signal) {
            // The dialog is built on the UI thread and kept in logoutDialog so onLoggedOut can
            // dismiss it; Continue restarts the timer.
            LogoutTimerService.kWarningSignal -> runOnUiThread {
                logoutDialog = AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(R.string.auto_logout_title)
                        .setMessage(R.string.auto_logout_warning)
                        .setPositiveButton(R.string.button_continue) { _, _ -> LogoutTimerService.sharedInstance.resetTimer() }
                        .setNegativeButton(R.string.button_logout) { _, _ -> presenter.logOut(true) }
                        .show()
            }
            // A timeout without answering the warning logs out the same way as the Log out button.
            LogoutTimerService.kLogoutSignal -> runOnUiThread { presenter.logOut(true) }
        }
    }

    override fun onLoggedOut(wasLoggedOut: Boolean) {
        // Dismisses any open warning before the activity finishes.
        logoutDialog?.dismiss()
        LogoutTimerService.sharedInstance.userHasLoggedOut()
        stopService(Intent(this, AuditLogService::class.java))
        // The new task replaces the whole task with login, so back cannot return to the case.
        startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
