/*
 * Lets the other-labels screen record new other draws on the current case, print specimen and
 * vessel labels, and log each print request. The case is never stored here; every access reads the
 * latest model from the case subject, and changes are pushed back through it. Audit entries pair
 * an audit log type with the current case's donor id.
 */
package org.pelvenix.ett.app.otherlabels

import java.util.Date

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.OtherDraw
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.transnetcase.CaseSubject

/**
 * The presenter class that handles the logic for the [OtherLabelsFragment].
 */
class OtherLabelsPresenter(private val printable: Printable,
                           private val profile: Profile,
                           private val auditLogManager: AuditLogManager,
                           private val caseSubject: CaseSubject): BasePresenter<OtherLabelsView> () {

    /**
     * A getter rather than a stored value, so each use calls caseSubject.latest() again and sees
     * the current model.
     */
    val caseModel get() = caseSubject.latest()

    /**
     * Publishes whatever model latest() returns at call time, so it must run after any edits to
     * that model.
     */
    fun save() = caseSubject.notifyChange(caseModel)

    /**
     * Appends a new draw to the current case and saves it, so the next draw number follows it.
     */
    fun createOtherDraw(date: Date, initials: String, comment: String, recoveryDate: Date?,
                        description: String, labelType: LabelType): OtherDraw {
        //increment the draw number
        val drawNumber = if(caseModel.otherDraws.isEmpty()) 1 else caseModel.otherDraws.last().drawNumber + 1

        // The draw number is the last draw's number plus one, not the list size. For draws 1, 2
        // and 5 the next is 6, and an empty list gives 1. The fourth argument is always null, and
        // a null recoveryDate falls back to the current time.
        val draw = OtherDraw(drawNumber,
                labelType,
                date,
                null,
                initials,
                recoveryDate ?: Date(),
                description,
                comment)

        // Copies the draws into a mutable list, appends, then assigns back an immutable copy; each
        // caseModel mention here is a fresh latest() read.
        val draws = caseModel.otherDraws.toMutableList()
        draws.add(draw)
        caseModel.otherDraws = draws.toList()
        // Runs only after the assignment, so subscribers receive the model that already holds the
        // new draw.
        save()
        return draw
    }

    fun printOtherLabels(otherDraw: OtherDraw, numLabels: Int) {
        // Prints labels for the case returned by latest() at call time.
        printable.printSpecimenLabel(caseModel, otherDraw, numLabels)
    }

    /**
     * Takes its own caseModel argument, which shadows the property. The profile's opo value is
     * added before the printer call.
     */
    fun printVesselLabels(caseModel: CaseModel, otherDraw: OtherDraw, numLabels: Int) {
        printable.printVesselLabels(profile.opo, caseModel, otherDraw, numLabels)
    }

    fun writeRequestPrintNodeToAuditLog() {
        // Every label type is written through the auditLogTypeCode parameter; only the AuditLogType
        // value distinguishes the entries.
        val auditLog = AuditLog(auditLogTypeCode = AuditLogType.PRINT_NODE_LABELS, donorID = caseModel.donorId)
        // The donor id comes from the case as it is at the moment of logging.
        auditLogManager.write(auditLog)
    }

    fun writeRequestPrintSpleenToAuditLog() {
        val auditLog = AuditLog(auditLogTypeCode = AuditLogType.PRINT_SPLEEN_LABELS, donorID = caseModel.donorId)
        auditLogManager.write(auditLog)
    }

    fun writeRequestPrintNodeAndSpleenToAuditLog() {
        val auditLog = AuditLog(auditLogTypeCode = AuditLogType.PRINT_NODE_AND_SPLEEN_LABELS, donorID = caseModel.donorId)
        auditLogManager.write(auditLog)
    }

    fun writeRequestPrintVesselToAuditLog() {
        val auditLog = AuditLog(auditLogTypeCode = AuditLogType.PRINT_VESSEL_LABELS, donorID = caseModel.donorId)
        auditLogManager.write(auditLog)
    }

    fun writeRequestPrintLeftKidneyBiopsyToAuditLog() {
        val auditLog = AuditLog(auditLogTypeCode = AuditLogType.PRINT_LEFT_KIDNEY_BIOPSY_LABELS, donorID = caseModel.donorId)
        auditLogManager.write(auditLog)
    }

    fun writeRequestPrintRightKidneyBiopsyToAuditLog() {
        val auditLog = AuditLog(auditLogTypeCode = AuditLogType.PRINT_RIGHT_KIDNEY_BIOPSY_LABELS, donorID = caseModel.donorId)
        auditLogManager.write(auditLog)
    }

    fun writeRequestPrintOtherBiopsyToAuditLog() {
        val auditLog = AuditLog(auditLogTypeCode = AuditLogType.PRINT_OTHER_BIOPSY_LABELS, donorID = caseModel.donorId)
        auditLogManager.write(auditLog)
    }

    fun writeRequestPrintLiverBiopsyToAuditLog() {
        val auditLog = AuditLog(auditLogTypeCode = AuditLogType.PRINT_LIVER_BIOPSY_LABELS, donorID = caseModel.donorId)
        auditLogManager.write(auditLog)
    }

    fun writeRequestPrintOtherToAuditLog() {
        val auditLog = AuditLog(auditLogTypeCode = AuditLogType.PRINT_OTHER_LABELS, donorID = caseModel.donorId)
        auditLogManager.write(auditLog)
    }
}
