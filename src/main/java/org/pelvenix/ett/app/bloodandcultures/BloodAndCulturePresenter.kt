/*
 * Backs the blood and cultures screen: it reads the current case from CaseSubject, manages the
 * case's blood draws per label type and prints labels. Draw lists are replaced as new read-only
 * lists on the model returned by latest(), and save() passes that model to CaseSubject's
 * notifyChange. Each print method first writes an audit entry through AuditLogManager and then
 * calls Printable.
 */
package org.pelvenix.ett.app.bloodandcultures

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.BloodDraw
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.transnetcase.CaseSubject

class BloodAndCulturePresenter(
    private val printable: Printable,
    private val auditLogManager: AuditLogManager,
    private val caseSubject: CaseSubject
) : BasePresenter<BloodAndCultureView>() {

    fun getCaseModel() : CaseModel {
        return caseSubject.latest()
    }

    /**
     * getCaseModel() already takes the JVM name this property's getter would get, so the getter is
     * renamed to avoid a clashing signature.
     */
    @get:JvmName("caseModelOf")
    val caseModel get() = getCaseModel()

    fun save() {
        caseSubject.notifyChange(getCaseModel())

    }

    fun createNewBloodDraw(labelType : LabelType): BloodDraw {
        val latestDrawNum = getCurrentDrawNumber(labelType)
        val newDrawNum = latestDrawNum.inc()
        val bloodDraw = BloodDraw(newDrawNum, labelType)

        // bloodDraws is assigned as a whole list, so a mutable copy is extended and then assigned
        // back.
        val bloodDraws = getCaseModel().bloodDraws.toMutableList()

        bloodDraws.add(bloodDraw)

        getCaseModel().bloodDraws = bloodDraws.toList()

        return bloodDraw
    }

    fun createOrGetBloodDraw(bloodDraws : List<BloodDraw>, labelType : LabelType) : BloodDraw {
        // With no draws for the label, the first draw is number 1; otherwise the list must contain
        // a draw marked current.
        if(bloodDraws.isEmpty()) {
            val newBloodDraw = BloodDraw(1, labelType)

            val list = getCaseModel().bloodDraws.toMutableList()

            list.add(newBloodDraw)

            getCaseModel().bloodDraws = list.toList()

            return newBloodDraw
        }
        else {
            return getCurrentBloodDraw(bloodDraws)
        }
    }

    /**
     * Example: draws of this label numbered 3 and 1, plus a draw of another label numbered 2, give
     * [1, 3].
     */
    fun getBloodDrawsByLabelType(labelType : LabelType) : List<BloodDraw> {
        return getCaseModel().bloodDraws
            .filter { it.labelTypeCode == labelType }
            .sortedBy { it.drawNumber }
    }

    private fun getCurrentDrawNumber(labelType : LabelType) : Int {
        val bloodDraws = getBloodDrawsByLabelType(labelType)

        return if (bloodDraws.isEmpty()) {
            1
        } else {
            // The list is non-empty here, so maxBy returns a value and !! cannot fail.
            bloodDraws.maxBy { it.drawNumber }!!.drawNumber
        }
    }

    private fun getCurrentBloodDraw(bloodDraws : List<BloodDraw>) : BloodDraw {
        // first throws NoSuchElementException when no draw is marked current.
        return bloodDraws.first { it.isCurrent }
    }

    fun printBloodWithABO(bloodDraw: BloodDraw, numLabels: Int) {
        // The audit entry is handed to AuditLogManager before printing starts.
        AuditLog(donorID = getCaseModel().donorId, auditLogTypeCode = AuditLogType.PRINT_BLOOD_WITH_ABO_LABELS)
            .also { auditLogManager.write(it) }

        printable.printBloodWithABO(getCaseModel(), bloodDraw, numLabels)
    }

    fun printBloodWithoutABO(bloodDraw: BloodDraw, numLabels: Int) {
        AuditLog(donorID = getCaseModel().donorId, auditLogTypeCode = AuditLogType.PRINT_BLOOD_WITHOUT_ABO_LABELS)
            .also { auditLogManager.write(it) }

        printable.printBloodWithoutABO(getCaseModel(), bloodDraw, numLabels)
    }

    fun printCultures(bloodDraw: BloodDraw, numLabels: Int) {
        AuditLog(donorID = getCaseModel().donorId, auditLogTypeCode = AuditLogType.PRINT_CULTURE_LABELS)
            .also { auditLogManager.write(it) }

        printable.printCultures(getCaseModel(), bloodDraw, numLabels)
    }

}
