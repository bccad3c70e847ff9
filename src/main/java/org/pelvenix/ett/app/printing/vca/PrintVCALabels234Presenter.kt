package org.pelvenix.ett.app.printing.vca

import io.reactivex.functions.Consumer
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.bluetooth.BTUtils
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.model.Printer
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.preferences.Preference
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.procurement.organdetail.GetOPOForCaseInteractor
import org.pelvenix.ett.app.transnetcase.CaseSubject

class PrintVCALabels234Presenter(private val caseSubject: CaseSubject,
                                 private val printable: Printable,
                                 private val getOPOForCaseInteractor: GetOPOForCaseInteractor,
                                 private val auditLogManager: AuditLogManager,
                                 private val preference: Preference<Printer>) : BasePresenter<PrintVCALabels234View>() {


    /**
     * The case is read from the subject on first use and kept afterwards, so later case updates
     * are not seen by this presenter.
     */
    val caseModel: CaseModel by lazy { caseSubject.latest() }

    lateinit var container: ShippingContainer

    /**
     * checks the input [Preference] to see if it has a bluetooth address and if it is bonded
     *
     * @return [Boolean] true if the input [Preference] has a bluetooth address and is bonded and false otherwise
     */
    internal fun hasConnectedPrinter(): Boolean {
        // A missing preference, an empty address or an unbonded device all count as no connected
        // printer.
        if (preference.exists()) {
            val bluetoothAddress = preference.get().bluetoothAddress
            if (!bluetoothAddress.isEmpty() && BTUtils.isBonded(bluetoothAddress)) {
                return true
            }
        }

        return false
    }

    internal fun hasBluetooth(): Boolean {
        // Both enabled and supported must be true; a device without Bluetooth gives false.
        return BTUtils.isBluetoothEnabled && BTUtils.isBluetoothSupported
    }

    fun printVCALabels234(){
        // Printing waits for the case's OPO to arrive. The subscription is not kept, and a failed
        // lookup only prints its stack trace.
        getOPOForCaseInteractor.getOPO(caseModel).subscribe(Consumer<OPO> { printable.printVCAShippingLabels234(caseModel, container, it) },
                Consumer<Throwable> { it.printStackTrace() })
    }

    fun writePrintVCALabels234AuditLog(detail: String){
        // This log type covers the whole 2A, 2B, 3 and 4 label set, and one entry is written per
        // print request.
        val logType = AuditLogType.PRINT_VCA_SHIPPING_LABEL_2A_2B_3_4
        val auditLog = AuditLog(donorID = caseModel.donorId, containerGuid = container.guid, auditLogTypeCode = logType, details = detail)
        auditLogManager.write(auditLog)
    }
}
