package org.pelvenix.ett.app.printing

import android.content.Context
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.domain.model.BloodDraw
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.IceTime
import org.pelvenix.ett.app.domain.model.MiscIdPrefs
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.utils.DTUtils
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.getAsTimeString
import org.pelvenix.ett.app.utils.extensions.isInFuture
import org.pelvenix.ett.app.utils.extensions.isMoreThanThreeDaysAgo
import org.pelvenix.ett.app.utils.extensions.isTimeInFuture
import org.pelvenix.ett.app.utils.extensions.isToday

/**
 * This class contains all the methods to validate the different print use cases.
 */
object PrintValidator {
    /**
     * This method, which is called from all validation methods,
     * simply takes an error message, which might be empty and then
     * shows a message if the error message is not empty
     * Returns true if the error message is empty, otherwise false
     * @param context Application context, required by the show error method
     * @param errorMessage The message to be displayed as the error
     */
    private fun processErrorMessage(context: Context, errorMessage: String): Boolean {
        // An empty message means every check passed. Otherwise all the collected failures are
        // shown together in one error dialog, so the user sees every problem at once rather than
        // one per attempt.
        if (errorMessage.isNotEmpty()) {
            val alertDialog =
                Dialogs.error(context, context.getString(R.string.error), errorMessage)
            alertDialog.show()
            return false
        }
        return true
    }
    /**
     * Performs a check of all the required data etc to allow VCA data to be selected for packaging.
     * Basically the same as all the other validations
     * returns true if the data is valid otherwise false
     * @param context The application's context
     * @param caseModel the case to be used
     */
    fun validateSelectVCAForPackaging(context: Context, caseModel : CaseModel) : Boolean {
        // All checks share this one builder. Each failing check appends its message plus a
        // newline, so the builder is non-empty exactly when at least one check failed.
        val errorMessage = StringBuilder()

        // Run a series of tests, each method will test one item and add its error message
        checkIfDonorHospitalIsEntered(context, errorMessage, caseModel)
        checkIfDonorIDIsEntered(context, errorMessage,caseModel)
        checkIfDonorIDIsValidated(context, errorMessage,caseModel)
        checkIfABOIsEntered(context, errorMessage,caseModel)
        checkIfABOIsValidated(context, errorMessage,caseModel)
        checkIfDOBIsEntered(context, errorMessage,caseModel)
        checkIfDOBIsValidated(context, errorMessage,caseModel)
        checkIfDonorInitialsAreEntered(context, errorMessage,caseModel)
        checkIfDonorInitialsAreValidated(context, errorMessage,caseModel)
        checkIfLocalIDIsValidated(context, errorMessage,caseModel)
        // No need to bother to keep the error state, as we get it from the string length
        processErrorMessage(context, errorMessage.toString())
        // The result comes from the builder, not from any check's return value. A check that
        // returns false without appending text would not fail the validation.
        return errorMessage.isEmpty()
    }

    /**
     * This is a common method as all three VCA use cases require the same tests
     * based on the main screen validate button
     * @return true if data is successfully validated, otherwise false
     * @param context The application context, required by show error
     * @param caseModel The current case object
     * @param shippingContainer The shipping container being validated
     */
    fun validatePrintVCALabels(context: Context, caseModel : CaseModel, shippingContainer: ShippingContainer): Boolean {
        // These are the same case checks as for selecting VCA for packaging. On top of them, a VCA
        // item must be in the container and it needs recent excision times.
        val errorMessage = StringBuilder()

        checkIfDonorHospitalIsEntered(context, errorMessage, caseModel)
        checkIfDonorIDIsEntered(context, errorMessage,caseModel)
        checkIfDonorIDIsValidated(context, errorMessage,caseModel)
        checkIfABOIsEntered(context, errorMessage,caseModel)
        checkIfABOIsValidated(context, errorMessage,caseModel)
        checkIfDOBIsEntered(context, errorMessage,caseModel)
        checkIfDOBIsValidated(context, errorMessage,caseModel)
        checkIfDonorInitialsAreEntered(context, errorMessage,caseModel)
        checkIfDonorInitialsAreValidated(context, errorMessage,caseModel)
        checkIfLocalIDIsValidated(context, errorMessage,caseModel)
        // This fails when the container holds no VCA part.
        checkIfVCASelectedForPackaging(context, errorMessage,shippingContainer)
        // The entered check and the age check both run. An empty excision list produces only the
        // "not entered" message, because the age check passes when there are no entries.
        checkIfExcisionDateTimeEntered(context, errorMessage, shippingContainer)
        checkIfExcisionDateIsOld(context, errorMessage, shippingContainer)
        // No need to bother to keep the error state, as we get it from the string length
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * Called by multiple validation routines
     * Check that the user has entered at least one excision date and time entry
     * returns true if they have and false if not
     * @param context the application context
     * @param builder where the error text is added to on failure
     * @param shippingContainer the shipping container being validated
     */
    fun checkIfExcisionDateTimeEntered(context: Context, builder: java.lang.StringBuilder, shippingContainer: ShippingContainer) : Boolean {
        // An empty list is the only failing case. The dates themselves are checked separately.
        if (shippingContainer.excisionTimes.isEmpty()) {
            // No excision times entered
            builder.append(context.getString(R.string.error_excision_date_time_not_entered))
            // The trailing newline keeps each message on its own line in the combined dialog.
            builder.append(("\n"))
            return false
        } else {
            return true
        }
    }

    /**
     * Simple test to determine if any excision date and time is more than three days old
     * returns false if an excision date and time is more than 3 days old, otherwise true
     * @param context the application context
     * @param builder where the error text is added to on failure
     * @param shippingContainer the shipping container being validated
     */
    fun checkIfExcisionDateIsOld(context: Context, builder: java.lang.StringBuilder, shippingContainer: ShippingContainer) : Boolean {
        // A single excision time older than three days fails the whole container. With no excision
        // times, any() is false, so this check passes.
        val tooOld = shippingContainer.excisionTimes.any { isMoreThanThreeDaysAgo(it.date) }
        if (!tooOld) {
            // Current excision less than 3 days old
            return true
        }
        // Excision is too old
        builder.append(context.getString(R.string.error_excistion_date_time_old))
        builder.append(("\n"))
        return false
    }

    /**
     * Called by the set of tests related to vascular and vascular components,
     * tests to see if there is any data that needs to be packaged. If there is no data
     * then the returned value is false, otherwise it is true
     * @param context the application context
     * @param builder where the error text is added to on failure
     * @param shippingContainer the shipping container being validated
     */
    fun checkIfVCASelectedForPackaging (context: Context, builder: java.lang.StringBuilder, shippingContainer: ShippingContainer) : Boolean {
        // The first VCA part found is enough to pass. An empty container, or one with no VCA
        // parts, appends the error.
        for (item in shippingContainer.containerItems) {
            // Check for vascular items
            if (item.containerItemType.isVCAPart()) {
                // yep this is it
                return true
            }
        }
        // Error, no vascular components captured
        builder.append(context.getString(R.string.error_vca_not_selected))
        builder.append(("\n"))
        return false
    }

    /**
     * This method determines if the Tissue Vessel label 1 use case passes the validation
     * returns true if the data is validated, otherwise false
     * @param context The application's context
     * @param transNetCase the OrganCase object being validated
     */
    fun validateTissueVesselShippingLabel1(context: Context, transNetCase : CaseModel) : Boolean {
        // This set omits the DOB and initials "entered" checks. Those fields only fail here when
        // they are present but not validated.
        val errorMessage = StringBuilder()

        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)

        // No need to bother to keep the error state, as we get it from the string length
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * This method determines if the Tissue Vessel labels use case passes the validation
     * returns true if the case passes validation otherwise false
     * @param context the application context for the TN barcode reader activity
     * @param transNetCase the OrganCase object being validated
     */
    fun validateTissueVesselShippingLabels(
        context: Context, transNetCase: CaseModel,
        shippingContainer: ShippingContainer,
        iceTime1Date: String, iceTime1Time: String, iceTime1Initials: String,
        iceTime2Date: String, iceTime2Time: String, iceTime2Initials: String): Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        // now need to look at ice times
        val iceTime1 = shippingContainer.iceTime1
        // Ice time 1 is checked only if the container has one. Even then, the checks run only when
        // at least one of its initials, date or time has been filled in. A completely blank ice
        // time is accepted.
        if (iceTime1 != null) {
            // ice time one is present, do we need to check it?
            if (iceTime1.initials.isNotEmpty() or iceTime1Date.isNotEmpty() or iceTime1Time.isNotEmpty()) {
                // Time details entered
                // So, first check date ok
                checkIfIceTime1DateIsEntered(context, errorMessage, iceTime1Date)
                // Validity checks skip empty strings, so an empty date reports only the "not
                // entered" message and not a second "invalid" one.
                checkIfIceTime1DateIsValid(context, errorMessage, iceTime1Date)
                checkIfIceTime1TimeIsEntered(context, errorMessage, iceTime1, iceTime1Time)
                checkIfIceTime1TimeIsValid(context, errorMessage, iceTime1Time)
                // check the initials
                checkIfIceTime1InitialsIsEntered(context, errorMessage, iceTime1)
                // Now check if in future or more than three days old
                checkIfIceTime1IsInTheFuture(context, errorMessage, iceTime1, iceTime1Date, iceTime1Time)
                checkIfIceTime1IsLessThanThreeDaysAgo(context, errorMessage, iceTime1, iceTime1Date, iceTime1Time)
            }
        }
        val iceTime2 = shippingContainer.iceTime2
        if (iceTime2 != null) {
            // ice time two is present, do we need to check it?
            if (iceTime2.initials.isNotEmpty() or iceTime2Date.isNotEmpty() or iceTime2Time.isNotEmpty()) {
                // Time details entered
                // So, first check date ok
                checkIfIceTime2DateIsEntered(context, errorMessage, iceTime2, iceTime2Date)
                checkIfIceTime2DateIsValid(context, errorMessage, iceTime2Date)
                checkIfIceTime2TimeIsEntered(context, errorMessage, iceTime2, iceTime2Time)
                checkIfIceTime2TimeIsValid(context, errorMessage, iceTime2Time)
                // check the initials
                checkIfIceTime2InitialsIsEntered(context, errorMessage, iceTime2)
                // Now check if in future or more than three days old
                checkIfIceTime2IsInTheFuture(context, errorMessage, iceTime2, iceTime2Date, iceTime2Time)
                checkIfIceTime2IsLessThanThreeDaysAgo(
                    context, errorMessage, iceTime2,
                    iceTime2Date, iceTime2Time
                )
            }
        }
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     *       Node, spleen and node and spleen all have the same validation criteria
     *       regardless of what type of container we are going from
     *       @param context the applications context
     *       @param transNetCase the organ case object being validated
     */
    fun validateNode(context: Context, transNetCase: CaseModel): Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        // Unlike the other validators, this one shows the dialog only on failure and returns
        // directly. The outcome is the same as reading the builder.
        if (errorMessage.isNotEmpty()) {
            processErrorMessage(context, errorMessage.toString())
            return false
        }
        return true
    }

    /**
     * This method determines if the node use case passes the validation
     * returns true if the data passes validation otherwise false
     * @param context the application context for the TN barcode reader activity
     * @param transNetCase the OrganCase object being validated
     */
    fun validateNodeForVCA(context: Context, transNetCase: CaseModel, shippingContainer: ShippingContainer):Boolean {
        val errorMessage = StringBuilder()

        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        // The VCA variants add only the requirement that the container holds at least one VCA
        // part.
        checkIfVCASelectedForPackaging(context, errorMessage, shippingContainer)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     *       Node, spleen and node and spleen all have the same validation criteria
     *       regardless of what type of container we are going from
     *       @param context the applications context
     *       @param transNetCase the organ case object being validated
     */
    fun validateSpleen(context: Context, transNetCase: CaseModel): Boolean {
        val errorMessage = StringBuilder()

        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * This method determines if the spleen use case passes the validation
     * returns true if the data passes validation otherwise false
     * @param context The application context for the TN barcode reader activity
     * @param transNetCase The OrganCase object being validated
     */
    fun validateSpleenForVCA(context: Context, transNetCase: CaseModel, shippingContainer: ShippingContainer): Boolean {
        val errorMessage = StringBuilder()

        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        checkIfVCASelectedForPackaging(context, errorMessage, shippingContainer)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     *       Node, spleen and node and spleen all have the same validation criteria
     *       regardless of what type of container we are going from
     *       @param context the applications context
     *       @param transNetCase the organ case object being validated
     */
    fun validateNodeAndSpleen(context: Context, transNetCase: CaseModel): Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * This method determines if the node and spleen use case passes the validation
     * returns true if the data passes validation otherwise false
     * @param context the application context for the TN barcode reader activity
     * @param transNetCase the OrganCase object being validated
     */
    fun validateNodeAndSpleenForVCA(context: Context, transNetCase: CaseModel, shippingContainer: ShippingContainer): Boolean {
        val errorMessage = StringBuilder()

        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        checkIfVCASelectedForPackaging(context, errorMessage, shippingContainer)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }


    /**
     *       Validates the left kidney biopsy use case
     *       regardless of what type of container we are going from
     * @param context - activity context for showing dialogs
     * @param transNetCase current active case
     */
    fun validateLeftKidneyBiopsy(context: Context, transNetCase : CaseModel) : Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     *       Validates the right kidney biopsy use case
     *       regardless of what type of container we are going from
     * @param context - activity context for showing dialogs
     * @param transNetCase current active case
     * @return true if validation passes, otherwise false
     */
    fun validateRightKidneyBiopsy(context: Context, transNetCase: CaseModel): Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * Validates the liver biopsy use case
     * @param context - activity context for showing dialogs
     * @param transNetCase current active case
     * @return true if validation passes, otherwise false
     */
    fun validateLiverBiopsy(context: Context, transNetCase: CaseModel): Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * Validates the other biopsy use case
     * @param context - activity context for showing dialogs
     * @param transNetCase - current active case
     * @return true if validation passes, otherwise false
     */
    fun validateOtherBiopsy(context: Context, transNetCase : CaseModel) : Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     *       Validates the other use case, same checks as the biopsies
     *       @param context - activity context for showing dialogs
     *       @param transNetCase the OrganCase object being validated
     */
    fun validateOther(context: Context, transNetCase : CaseModel) : Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * Validates the vessel use case, including infectious diseases and high risk donor
     * @param context - activity context for showing dialogs
     * @param transNetCase current active case
     * @return true if validation passes, otherwise false
     */
    fun validateVessel(context: Context, transNetCase : CaseModel) : Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        // Vessels also need infectious disease results and the high risk flag to be both entered
        // and validated.
        checkIfInfectiousDiseasesAreEntered(context, errorMessage, transNetCase)
        checkIfInfectiousDiseasesAreValidated(context, errorMessage, transNetCase)
        checkIfHighRiskDonorIsEntered(context, errorMessage, transNetCase)
        checkIfHighRiskDonorIsValidated(context, errorMessage, transNetCase)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * This method determines if the vessel use case passes the validation
     * returns true if the data passes validation otherwise false
     * @param context The application context for the TN barcode reader activity
     * @param transNetCase The OrganCase object being validated
     */
    fun validateVesselForVCA(context: Context, transNetCase: CaseModel, shippingContainer: ShippingContainer): Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        checkIfInfectiousDiseasesAreEntered(context, errorMessage, transNetCase)
        checkIfInfectiousDiseasesAreValidated(context, errorMessage, transNetCase)
        checkIfHighRiskDonorIsEntered(context, errorMessage, transNetCase)
        checkIfHighRiskDonorIsValidated(context, errorMessage, transNetCase)
        checkIfVCASelectedForPackaging(context, errorMessage, shippingContainer)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * Validates a single shipping label, including the clamp date and time
     * @param context - activity context for showing dialogs
     * @param transNetCase the OrganCase object being validated
     */
    fun validateShippingLabel(context: Context, transNetCase : CaseModel) : Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        // The clamp date checks pass when there is no clamp date. In that case only the "not
        // entered" messages appear.
        checkIfClampDateIsEntered(context, errorMessage, transNetCase)
        checkIfClampTimeIsEntered(context, errorMessage, transNetCase)
        // The order of the age and future checks only affects the order of messages in the dialog.
        checkIfClampDateIsLessThanThreeDaysAgo(context, errorMessage, transNetCase)
        checkIfClampDateIsInThePast(context, errorMessage, transNetCase)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * This method determines if the multiple shipping labels use case passes the validation
     * returns true if the data is valid otherwise false
     * @param context the application context to display error messages
     * @param transNetCase the OrganCase object being validated
     */
    fun validateMultipleShippingLabels(context: Context, transNetCase: CaseModel,
                                       shippingContainer: ShippingContainer,
                                       iceTime1Date: String, iceTime1Time: String,
                                       iceTime2Date: String, iceTime2Time: String): Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsEntered(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreEntered(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        // Multiple shipping labels need both the full donor data set and the VCA excision checks.
        checkIfVCASelectedForPackaging(context, errorMessage, shippingContainer)
        checkIfExcisionDateTimeEntered(context, errorMessage, shippingContainer)
        checkIfExcisionDateIsOld(context, errorMessage, shippingContainer)
        // ICE TIME 1
        val iceTime1 = shippingContainer.iceTime1
        if (iceTime1 != null) {
            // ice time one is present, do we need to check it?
            if (iceTime1.initials.isNotEmpty() ||
                iceTime1Date.isNotEmpty() ||
                iceTime1Time.isNotEmpty()
            ) {
                // Time details entered
                checkIfIceTime1DateIsEntered(context, errorMessage, iceTime1Date)
                checkIfIceTime1DateIsValid(context, errorMessage, iceTime1Date)
                checkIfIceTime1IsInTheFuture(
                    context, errorMessage, iceTime1,
                    iceTime1Date, iceTime1Time
                )
                checkIfIceTime1IsLessThanThreeDaysAgo(
                    context, errorMessage, iceTime1,
                    iceTime1Date, iceTime1Time
                )
                checkIfIceTime1TimeIsEntered(
                    context, errorMessage, iceTime1,
                    iceTime1Time
                )
                checkIfIceTime1TimeIsValid(context, errorMessage, iceTime1Time)
                checkIfIceTime1InitialsIsEntered(context, errorMessage, iceTime1)
            }
        }
        // ICE TIME 2
        val iceTime2 = shippingContainer.iceTime2
        if (iceTime2 != null) {
            // ice time two is present, do we need to check it?
            if (iceTime2.initials.isNotEmpty() ||
                iceTime2Date.isNotEmpty() ||
                iceTime2Time.isNotEmpty()
            ) {
                // Time details entered
                checkIfIceTime2DateIsEntered(
                    context, errorMessage, iceTime2,
                    iceTime2Date
                )
                checkIfIceTime2DateIsValid(context, errorMessage, iceTime2Date)
                checkIfIceTime2IsInTheFuture(
                    context, errorMessage, iceTime2,
                    iceTime2Date, iceTime2Time
                )
                checkIfIceTime2IsLessThanThreeDaysAgo(
                    context, errorMessage, iceTime2,
                    iceTime2Date, iceTime2Time
                )
                checkIfIceTime2TimeIsEntered(
                    context, errorMessage, iceTime2,
                    iceTime2Time
                )
                checkIfIceTime2TimeIsValid(context, errorMessage, iceTime2Time)
                checkIfIceTime2InitialsIsEntered(context, errorMessage, iceTime2)
            }
        }
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * Validates the organ use case, including the clamp date and time
     * @param context - activity context for showing dialogs
     * @param transNetCase the OrganCase object being validated
     */
    fun validateOrgan(context: Context, transNetCase : CaseModel) : Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        checkIfClampDateIsEntered(context, errorMessage, transNetCase)
        checkIfClampTimeIsEntered(context, errorMessage, transNetCase)
        checkIfClampDateIsInThePast(context, errorMessage, transNetCase)
        checkIfClampDateIsLessThanThreeDaysAgo(context, errorMessage, transNetCase)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * This method determines if the shipping labels use case was completed
     * will return true if completed, otherwise false
     * @param context the application context for the TN barcode reader activity
     * @param transNetCase the OrganCase object being validated
     */
    fun validateShippingLabels(context: Context, transNetCase : CaseModel,
                               shippingContainer: ShippingContainer,
                               iceTime1Date: String, iceTime1Time: String,
                               iceTime2Date: String, iceTime2Time: String): Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        checkIfClampDateIsEntered(context, errorMessage, transNetCase)
        checkIfClampTimeIsEntered(context, errorMessage, transNetCase)
        checkIfClampDateIsLessThanThreeDaysAgo(context, errorMessage, transNetCase)
        checkIfClampDateIsInThePast(context, errorMessage, transNetCase)

        // ICE TIME 1 is always required
        val iceTime1 = shippingContainer.iceTime1
        checkIfIceTime1DateIsEntered(context, errorMessage,iceTime1Date)
        checkIfIceTime1DateIsValid(context, errorMessage, iceTime1Date)
        checkIfIceTime1TimeIsEntered(context, errorMessage, iceTime1, iceTime1Time)
        checkIfIceTime1TimeIsValid(context, errorMessage, iceTime1Time)
        checkIfIceTime1InitialsIsEntered(context, errorMessage, iceTime1)
        // Now check if in future or more than three days old
        checkIfIceTime1IsInTheFuture(context, errorMessage, iceTime1,
            iceTime1Date, iceTime1Time)
        checkIfIceTime1IsLessThanThreeDaysAgo(context, errorMessage, iceTime1,
            iceTime1Date, iceTime1Time)
        val iceTime2 = shippingContainer.iceTime2
        if (iceTime2 != null) {
            // ice time two is present, do we need to check it?
            if (iceTime2.initials.isNotEmpty() ||
                iceTime2Date.isNotEmpty() ||
                iceTime2Time.isNotEmpty()
            ) {
                // Time details entered
                checkIfIceTime2DateIsEntered(context, errorMessage, iceTime2,iceTime2Date)
                checkIfIceTime2DateIsValid(context, errorMessage,iceTime2Date)
                checkIfIceTime2TimeIsEntered(context, errorMessage, iceTime2, iceTime2Time)
                checkIfIceTime2TimeIsValid(context, errorMessage, iceTime2Time)
                checkIfIceTime2InitialsIsEntered(context, errorMessage, iceTime2)
                // Now check if in future or more than three days old
                checkIfIceTime2IsInTheFuture(context, errorMessage, iceTime2,
                    iceTime2Date, iceTime2Time)
                checkIfIceTime2IsLessThanThreeDaysAgo(context, errorMessage, iceTime2,
                    iceTime2Date, iceTime2Time)
            }
        }

        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * This method tests to see if the blood, with ABO use case has been completed
     * returns true if the test is passed
     * @param context the application context for the TN barcode reader activity
     * @param transNetCase the OrganCase object being validated
     */
    fun validateBloodWithABO(context: Context, transNetCase: CaseModel, bloodDraw: BloodDraw,
                             dateString: String, timeString: String): Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        // The draw date and time strings are checked for presence and format, and the stored draw
        // is checked for initials and type. The stored draw date time is then checked for age, and
        // the typed date and time for being in the future.
        checkDrawDateAndTimeString(context, errorMessage, dateString, timeString)
        checkIfDrawDataIsEntered(context, errorMessage, bloodDraw)
        checkIfDrawDateIsLessThanThreeDaysAgo(context, errorMessage, bloodDraw)
        checkIfDrawIsInThePast(context, errorMessage, dateString, timeString)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * This method determines if blood without ABO use case validation has been completed
     * returns true if the validation is passed
     * @param context the application context for the TN barcode reader activity
     * @param transNetCase the OrganCase object being validated
     */
    fun validateBloodWithoutABO(context: Context, transNetCase: CaseModel, bloodDraw: BloodDraw,
                                dateString: String, timeString: String) :Boolean {
        // Blood without ABO leaves out both ABO checks entirely.
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        checkDrawDateAndTimeString(context, errorMessage, dateString, timeString)
        checkIfDrawDataIsEntered(context, errorMessage, bloodDraw)
        checkIfDrawDateIsLessThanThreeDaysAgo(context, errorMessage, bloodDraw)
        checkIfDrawIsInThePast(context, errorMessage, dateString, timeString)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * Used to verify that a culture label is valid
     * @param context the application context
     * @param transNetCase the case
     */
    fun validateCulture(context: Context, transNetCase: CaseModel, bloodDraw: BloodDraw,
                         dateString: String, timeString: String): Boolean {
        val errorMessage = StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        // A culture label requires ABO to be validated if it is entered, but does not require ABO
        // to be entered.
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        checkDrawDateAndTimeString(context, errorMessage, dateString, timeString)
        checkIfDrawDataIsEntered(context, errorMessage, bloodDraw)
        checkIfDrawDateIsLessThanThreeDaysAgo(context, errorMessage, bloodDraw)
        checkIfDrawIsInThePast(context, errorMessage, dateString, timeString)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * This method determines if the donor ID band use case passes the validation
     * returns true if the data passes validation, otherwise false
     * @param context the application context for the TN barcode reader activity
     * @param transNetCase the OrganCase object being validated
     */
    fun validateDonorIDBand(context: Context, transNetCase : CaseModel) :Boolean {
        val errorMessage = StringBuilder()

        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        // The donor ID band needs only the donor ID entered and validated. The other fields just
        // must not be pending validation.
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     *       This method determines if the Misc ID use case passes validation
     *       if it passes then true is returned, otherwise false
     *       @param context activity context for showing dialogs
     *       @param transNetCase the OrganCase object under test
     */
    fun validateMiscId(context: Context, transNetCase : CaseModel, prefs: MiscIdPrefs) : Boolean {
        val errorMessage = StringBuilder()
        // Only the fields the user selected to print are checked.
        if (checkForSelections(prefs)) {
            if (prefs.isDonorIdChecked) {
                // Every selected field must be both entered and validated, except the donor
                // hospital, which has only an "entered" check.
                checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
                checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
            }
            if (prefs.isDonorAboChecked) {
                checkIfABOIsEntered(context, errorMessage, transNetCase)
                checkIfABOIsValidated(context, errorMessage, transNetCase)
            }
            if (prefs.isDonorDobChecked) {
                checkIfDOBIsEntered(context, errorMessage, transNetCase)
                checkIfDOBIsValidated(context, errorMessage, transNetCase)
            }
            if (prefs.isDonorInitialsChecked) {
                checkIfDonorInitialsAreEntered(context, errorMessage, transNetCase)
                checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
            }
            if (prefs.isDonorLocalIdChecked) {
                checkIfLocalIDIsEntered(context, errorMessage, transNetCase)
                checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
            }
            if (prefs.isDonorHospitalChecked) {
                checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
            }
            if (prefs.isDateChecked) {
                checkIfDateIsEntered(context, errorMessage, prefs)
            }
            if (prefs.isCommentsChecked) {
                checkIfCommentsAreEntered(context, errorMessage, prefs)
            }
        } else {
            // Nothing selected, show the helper text instead
            errorMessage.append(context.getString(R.string.identification_misc_helper_default))
        }
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * This method validates the second miscellaneous date, which is optional but must be valid
     * @param miscId2Text the miscellaneous ID 2 date being validated
     * @param stringBuilder where the error text is added to on failure
     * @param context activity context
     * @return true if test passes
     */
    private fun checkMiscIdDate2(miscId2Text: String, stringBuilder: StringBuilder, context: Context) : Boolean {
        // This second date is optional, so an empty string passes. A non-empty one must parse and
        // must not be in the future.
        if (miscId2Text.isEmpty()) {
            // nothing entered, so it passes
            return true
        }
        // OK, we have a date, check if it is valid
        val checkedDate = DTUtils.convertStringToDate(miscId2Text)
        // A null result from the conversion is treated as an unparseable date.
        if (checkedDate == null) {
            // problem
            stringBuilder.append(context.getString(R.string.invalid_date))
            stringBuilder.append("\n")
            return false
        } else {
            if (isInFuture((checkedDate))){
                stringBuilder.append(context.getString(R.string.error_future_date))
                stringBuilder.append("\n")
                return false
            } else {
                return true
            }
        }
    }

    /**
     *       Validates the documentation use case
     *       @param context the application context
     *       @param transNetCase the case
     */
    fun validateDocumentation(context: Context, transNetCase : CaseModel) : Boolean {
        val errorMessage = java.lang.StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * This is a VCA specific documentation use case
     * returns true if the test is passed
     * @param context the application context for the TN barcode reader activity
     * @param transNetCase the OrganCase object being validated
     */
    fun validateDocumentationForVCA(context: Context, transNetCase : CaseModel, shippingContainer: ShippingContainer): Boolean {
        val errorMessage = java.lang.StringBuilder()
        checkIfDonorHospitalIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsEntered(context, errorMessage, transNetCase)
        checkIfDonorIDIsValidated(context, errorMessage, transNetCase)
        checkIfABOIsEntered(context, errorMessage, transNetCase)
        checkIfABOIsValidated(context, errorMessage, transNetCase)
        checkIfDOBIsValidated(context, errorMessage, transNetCase)
        checkIfDonorInitialsAreValidated(context, errorMessage, transNetCase)
        checkIfLocalIDIsValidated(context, errorMessage, transNetCase)
        checkIfVCASelectedForPackaging(context, errorMessage, shippingContainer)
        processErrorMessage(context, errorMessage.toString())
        return errorMessage.isEmpty()
    }

    /**
     * This is true if any one printable field is selected. Adding a new selectable field needs a
     * matching term here, or selecting only that field would be reported as nothing selected.
     */
    private fun checkForSelections(prefs: MiscIdPrefs): Boolean {
        return (prefs.isDonorIdChecked || prefs.isDonorAboChecked || prefs.isDonorDobChecked
                || prefs.isDonorInitialsChecked || prefs.isDonorLocalIdChecked
                || prefs.isDonorHospitalChecked || prefs.isDateChecked || prefs.isCommentsChecked)
    }

    private fun checkIfDonorIDIsEntered(context: Context, builder: StringBuilder, c: CaseModel): Boolean {
        // Only NOT_ENTERED fails this check. Other states, including NOT_VALIDATED, are left to
        // the validated check.
        if (c.getFieldState(FieldType.DONOR_ID) === FieldState.NOT_ENTERED) {
            builder.append(context.getString(R.string.error_donor_id_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIceTime1(
        context: Context,
        stringBuilder: StringBuilder,
        shippingContainer: ShippingContainer,
        iceDate: String,
        iceTime: String,
        iceInitials: String
    ): Boolean {
        // This collects every ice time 1 problem into the builder in one pass. It returns false if
        // any of the time, date or initials checks failed.
        var result = true
        // This selection is based on the ice time being present
        val iceTime1 = shippingContainer.iceTime1
        if (iceTime1 != null) {
            //Now check to see if any of the values are entered
            var iceOk = true
            // Nothing is reported when all three values are empty; blank ice times are optional.
            if (iceDate.isNotEmpty() || iceTime.isNotEmpty() || iceInitials.isNotEmpty()) {
                // We need to see what is present or not
                // Now check time
                if (iceTime.isEmpty()) {
                    iceOk = false
                    stringBuilder.append(context.getString(R.string.error_ice_time_1_date_not_entered))
                    stringBuilder.append("\n")
                } else {
                    //Stage 2 Check if valid time
                    val timeIsValid = DTUtils.isTimeValid(iceTime)
                    // An unparseable time is not reported here, and the future and age stages are
                    // skipped for it.
                    if (timeIsValid) {
                        //Stage 3 Check if date is not in the future
                        val dateInFuture = DTUtils.isDateInFuture(iceTime)
                        if (dateInFuture) {
                            iceOk = false
                            stringBuilder.append(context.getString(R.string.error_ice_time_1_future))
                            stringBuilder.append("\n")
                        } else {
                            //Stage 4 Check if date is more than three days ago
                            val threeDaysAgo = DTUtils.isDateMoreThanThreeDaysAgo(iceTime)
                            if (threeDaysAgo) {
                                //Problem
                                iceOk = false
                                stringBuilder.append(context.getString(R.string.error_old_ice_time))
                                stringBuilder.append("\n")
                            }
                        }
                    }
                }
                // Now check date
                if (iceDate.isEmpty()) {
                    iceOk = false
                    stringBuilder.append(context.getString(R.string.error_ice_time_1_date_not_entered))
                    stringBuilder.append("\n")
                } else {
                    // Ok so convert the date
                    val dateValue = DTUtils.convertStringToDate(iceDate)
                    // An unparseable date is not reported here; only a parsed date is checked for
                    // being in the future or too old.
                    if (dateValue != null) {
                        // Date is ok is it in the future?
                        if (isInFuture(dateValue)) {
                            iceOk = false
                            stringBuilder.append(context.getString(R.string.error_ice_date_1_future))
                            stringBuilder.append("\n")
                        }
                        // OK, so now need to check if more than three days old
                        if (isMoreThanThreeDaysAgo(dateValue)!!) {
                            // Too old
                            iceOk = false
                            stringBuilder.append(context.getString(R.string.error_ice_date_1_too_old))
                            stringBuilder.append("\n")
                        }
                    }
                }
                // Now check initials
                if (iceInitials.isEmpty()) {
                    iceOk = false
                    stringBuilder.append(context.getString(R.string.error_ice_time_1_initials_not_entered))
                    stringBuilder.append("\n")
                }
                if (!iceOk) {
                    // Problem with the initials or the date/time
                    result = false
                }
            }
        }
        return result
    }

    private fun checkIceTime2(
        context: Context,
        stringBuilder: StringBuilder,
        shippingContainer: ShippingContainer,
        iceDate: String,
        iceTime: String,
        iceInitials: String
    ): Boolean {
        // This mirrors checkIceTime1 with the ice time 2 messages. It reads
        // shippingContainer.iceTime1 for its presence test.
        var result = true
        // This selection is based on the ice time being present
        val iceTime1 = shippingContainer.iceTime1
        if (iceTime1 != null) {
            //Now check to see if any of the values are entered
            var iceOk = true
            if (iceDate.isNotEmpty() || iceTime.isNotEmpty() || iceInitials.isNotEmpty()) {
                // We need to see what is present or not
                // Now check time
                if (iceTime.isEmpty()) {
                    iceOk = false
                    stringBuilder.append(context.getString(R.string.error_ice_time_2_date_not_entered))
                    stringBuilder.append("\n")
                } else {
                    //Stage 2 Check if valid time
                    val timeIsValid = DTUtils.isTimeValid(iceTime)
                    if (timeIsValid) {
                        //Stage 3 Check if date is not in the future
                        val dateInFuture = DTUtils.isDateInFuture(iceTime)
                        if (dateInFuture) {
                            iceOk = false
                            stringBuilder.append(context.getString(R.string.error_ice_time_2_future))
                            stringBuilder.append("\n")
                        } else {
                            //Stage 4 Check if date is more than three days ago
                            val threeDaysAgo = DTUtils.isDateMoreThanThreeDaysAgo(iceTime)
                            if (threeDaysAgo) {
                                //Problem
                                iceOk = false
                                stringBuilder.append(context.getString(R.string.error_old_ice_time))
                                stringBuilder.append("\n")
                            }
                        }
                    }
                }
                // Now check date
                if (iceDate.isEmpty()) {
                    iceOk = false
                    stringBuilder.append(context.getString(R.string.error_ice_time_2_date_not_entered))
                    stringBuilder.append("\n")
                } else {
                    // Ok so convert the date
                    val dateValue = DTUtils.convertStringToDate(iceDate)
                    if (dateValue != null) {
                        // Date is ok is it in the future?
                        if (isInFuture(dateValue)) {
                            iceOk = false
                            stringBuilder.append(context.getString(R.string.error_ice_date_2_future))
                            stringBuilder.append("\n")
                        }
                        // OK, so now need to check if more than three days old
                        if (isMoreThanThreeDaysAgo(dateValue)!!) {
                            // Too old
                            iceOk = false
                            stringBuilder.append(context.getString(R.string.error_ice_time_2_too_old))
                            stringBuilder.append("\n")
                        }
                    }
                }
                // Now check initials
                if (iceInitials.isEmpty()) {
                    iceOk = false
                    stringBuilder.append(context.getString(R.string.error_ice_time_2_initials_not_entered))
                    stringBuilder.append("\n")
                }
                if (!iceOk) {
                    // Problem with the initials or the date/time
                    result = false
                }
            }
        }
        return result
    }

    private fun checkIfDonorIDIsValidated(context: Context, builder: StringBuilder, c: CaseModel): Boolean {
        // Only NOT_VALIDATED fails. A field that was never entered passes this check.
        if (c.getFieldState(FieldType.DONOR_ID) === FieldState.NOT_VALIDATED) {
            builder.append(context.getString(R.string.error_donor_id_not_validated))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfABOIsEntered(context: Context, builder: StringBuilder, c: CaseModel): Boolean {
        if (c.getFieldState(FieldType.ABO) === FieldState.NOT_ENTERED) {
            builder.append(context.getString(R.string.error_abo_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfABOIsValidated(context: Context, builder: StringBuilder, c: CaseModel): Boolean {
        // An ABO that was never entered passes here, which is what allows the culture label to
        // skip the ABO "entered" check.
        if (c.getFieldState(FieldType.ABO) === FieldState.NOT_VALIDATED) {
            // Error
            builder.append(context.getString(R.string.error_abo_not_validated))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfDOBIsEntered(context: Context, builder: StringBuilder, c: CaseModel): Boolean {
        if (c.getFieldState(FieldType.DOB) === FieldState.NOT_ENTERED) {
            builder.append(context.getString(R.string.error_dob_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfDOBIsValidated(context: Context, builder: StringBuilder, c: CaseModel): Boolean {
        if (c.getFieldState(FieldType.DOB) === FieldState.NOT_VALIDATED) {
            builder.append(context.getString(R.string.error_dob_not_validated))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfLocalIDIsEntered(context: Context, builder: StringBuilder, c: CaseModel): Boolean {
        if (c.getFieldState(FieldType.LOCAL_ID) === FieldState.NOT_ENTERED) {
            builder.append(context.getString(R.string.error_local_id_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfLocalIDIsValidated(context: Context, builder: StringBuilder, c: CaseModel): Boolean {
        if (c.getFieldState(FieldType.LOCAL_ID) === FieldState.NOT_VALIDATED) {
            builder.append(context.getString(R.string.error_local_id_not_validated))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfDonorInitialsAreEntered(context: Context, builder: StringBuilder, c: CaseModel): Boolean {
        if (c.getFieldState(FieldType.DONOR_INITIALS) === FieldState.NOT_ENTERED) {
            builder.append(context.getString(R.string.error_donor_initials_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfDonorInitialsAreValidated(context: Context, builder: StringBuilder, c: CaseModel): Boolean {
        if (c.getFieldState(FieldType.DONOR_INITIALS) === FieldState.NOT_VALIDATED) {
            builder.append(context.getString(R.string.error_donor_initials_not_validated))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfDonorHospitalIsEntered(context: Context, builder: StringBuilder, c: CaseModel): Boolean {
        // isBlank means a hospital name made only of whitespace counts as not entered.
        if (c.donorHospitalName.isBlank()) {
            builder.append(context.getString(R.string.error_donor_hospital_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfDateIsEntered(context: Context, builder: StringBuilder, prefs: MiscIdPrefs): Boolean {
        // This only tests that something was typed, not whether it is a valid date.
        if (prefs.dateData.isEmpty()) {
            builder.append(context.getString(R.string.error_date_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfCommentsAreEntered(context: Context, builder: StringBuilder, prefs: MiscIdPrefs): Boolean {
        if (prefs.commentsData.isEmpty()) {
            builder.append(context.getString(R.string.error_comments_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfClampDateIsEntered(context: Context, builder: StringBuilder, c: CaseModel): Boolean {
        // A null clamp date is the only failing case.
        if (c.clampDate == null) {
            builder.append(context.getString(R.string.error_clamp_date_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfClampTimeIsEntered(context: Context, builder: StringBuilder, c: CaseModel) :Boolean {
        // The time text is derived from the clamp date, so this fails whenever that formatting
        // yields an empty string.
        val timeString = getAsTimeString(c.clampDate)
        return if (timeString.isEmpty()) {
            builder.append(context.getString(R.string.error_clamp_time_not_entered))
            builder.append("\n")
            false
        } else true
    }

    private fun checkIfClampDateIsLessThanThreeDaysAgo(context: Context,
                                                builder: StringBuilder,
                                                c: CaseModel):Boolean {
        // No clamp date, nothing to check
        if (c.clampDate == null) {
            return true
        }
        // The age test uses the clamp date's date string, so the time of day is not considered
        // here.
        if (DTUtils.isDateMoreThanThreeDaysAgo(getAsDateString(c.clampDate))) {
            builder.append(context.getString(R.string.error_old_clamp_date))
            builder.append("\n")
            // Problem
            return false
        }
        return true
    }

    private fun checkIfClampDateIsInThePast(context: Context, builder: StringBuilder, c: CaseModel):Boolean {
        // No clamp date, nothing to check
        val dateAsTimeDate = c.clampDate
        if (dateAsTimeDate == null) {
            return true
        }

        val  timeString = getAsTimeString(c.clampDate)
        // The first test compares only the date part. Today's date passes it, so the time is
        // checked separately below.
        if (DTUtils.isDateInFuture(getAsDateString(c.clampDate))) {
            builder.append(context.getString(R.string.error_future_clamp_date))
            builder.append("\n")
            // Problem
            return false
        } else {
            // A clamp date of today may still have a time in the future
            if (isToday(dateAsTimeDate)) {
                // Time is in the future?
                val dateTime = DTUtils.convertStringToTimeDate(timeString)
                // A time string that cannot be converted is not reported.
                if (dateTime != null) {
                    if (isTimeInFuture(dateTime)) {
                        builder.append(context.getString(R.string.error_future_clamp_date))
                        builder.append("\n")
                        return false
                    }
                }
            }
            return true
        }
    }

    private fun checkIfHighRiskDonorIsValidated(context: Context, builder: StringBuilder, c: CaseModel) :Boolean {
        // Check if the donor PHS risk flag is validated
        if (c.getFieldState(FieldType.HIGH_RISK) === FieldState.NOT_VALIDATED) {
            builder.append(context.getString(R.string.error_phs_risk_not_validated))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfHighRiskDonorIsEntered(context: Context, builder: StringBuilder, c: CaseModel): Boolean {
        // Check if the donor PHS risk flag has been entered
        if (c.getFieldState(FieldType.HIGH_RISK) === FieldState.NOT_ENTERED) {
            builder.append(context.getString(R.string.error_phs_risk_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfInfectiousDiseasesAreEntered(context: Context, builder: StringBuilder, c: CaseModel) :Boolean {
        // Check if there are any infectious disease test result entries
        if (c.infectiousDiseases.isEmpty()) {
            builder.append(context.getString(R.string.error_infectious_diseases_not_entered))
            builder.append("\n")
            return false
        }
        // Check each to see if they were entered
        for (id in c.infectiousDiseases) {
            // The first component of each entry is the field type whose state is looked up.
            val typeName = id.component1()
            // The check stops at the first entry that is not entered, so at most one message is
            // added no matter how many entries are missing.
            if (c.getFieldState(typeName) === FieldState.NOT_ENTERED) {
                builder.append(context.getString(R.string.error_infectious_diseases_not_entered))
                builder.append("\n")
                return false
            }
        }
        return true
    }

    private fun checkIfInfectiousDiseasesAreValidated(context: Context, builder: StringBuilder,
                                              c: CaseModel) : Boolean
    {
        // Ok, this needs to check if the infectious diseases are present first...
        if (c.infectiousDiseases.isEmpty()) {
            // count as pass, nothing to validate
            return true
        }
        // Now check each, which ones have been validated?
        for (id in c.infectiousDiseases) {
            val typeName = id.component1()
            // As with the entered check, the first unvalidated entry ends the loop with a single
            // message.
            if (c.getFieldState(typeName) === FieldState.NOT_VALIDATED) {
                builder.append(context.getString(R.string.error_infectious_diseases_not_validated))
                builder.append("\n")
                // No validation, failed
                return false
            }
        }
        //Validation passes
        return true
    }

    private fun checkIfIceTime1DateIsEntered(context: Context,
                                           builder: StringBuilder,
                                           dateString: String) : Boolean
    {
        if (dateString.isEmpty()) {
            builder.append(context.getString(R.string.error_ice_time_1_date_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfIceTime1DateIsValid(context: Context,
                                       builder: StringBuilder,
                                       dateString: String) : Boolean
    {
        // If present, can this date be converted?
        if (dateString.isNotEmpty()) {
            // The conversion returning null means the date text is in the wrong format.
            val dateValue = DTUtils.convertStringToDate(dateString)
            if (dateValue == null) {
                builder.append(context.getString(R.string.error_ice_time_1_date_invalid))
                builder.append("\n")
                return false
            }
        }
        return true
    }

    private fun checkIfIceTime1TimeIsEntered(context: Context,
                                             builder: StringBuilder,
                                             iceTime: IceTime?,
                                             timeString: String) : Boolean
    {
        // Ice time must be present and the time must be entered
        if ((iceTime == null) || (timeString.isEmpty())) {
            builder.append(context.getString(R.string.error_ice_time_1_time_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfIceTime1TimeIsValid(context: Context,
                                 builder: StringBuilder,
                                 timeString: String) : Boolean
    {
        // If present, can this time be converted?
        if (timeString.isNotEmpty()) {
            // Times are parsed with the time-only conversion, not the date conversion.
            val timeValue = DTUtils.convertStringToTimeDate(timeString)
            if (timeValue == null) {
                builder.append(context.getString(R.string.error_ice_time_1_time_invalid))
                builder.append("\n")
                return false
            }
        }
        return true
    }

    private fun checkIfIceTime1InitialsIsEntered(context: Context,
                                                 builder: StringBuilder,
                                                 iceTime: IceTime?) : Boolean
    {
        // If initials are not entered then an error is signalled
        if ((iceTime == null) || (iceTime.initials.isEmpty())) {
            builder.append(context.getString(R.string.error_ice_time_1_initials_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfIceTime1IsLessThanThreeDaysAgo(context: Context,
                                            builder: StringBuilder,
                                            iceTime: IceTime?,
                                            dateString: String,
                                            timeString: String) : Boolean
    {
        // Adds an error if the date + time is more than 3 days ago, returning true in that case
        val composedDateTime = DTUtils.convertStringsToDateTime(dateString, timeString)
        if (isMoreThanThreeDaysAgo(composedDateTime)!!) {
            builder.append(context.getString(R.string.error_ice_time_1_too_old))
            builder.append("\n")
            // Problem
            return true
        }
        return false
    }
    private fun checkIfIceTime1IsInTheFuture(context: Context,
                                     builder: StringBuilder,
                                     iceTime: IceTime?,
                                     dateString: String,
                                     timeString: String) : Boolean
    {
        // Date and time are combined, so a date of today with a later time counts as the future.
        val composedDateTime = DTUtils.convertStringsToDateTime(dateString, timeString)
        if (isInFuture(composedDateTime)!!) {
            builder.append(context.getString(R.string.error_ice_time_1_future))
            builder.append("\n")
            // Problem
            return false
        }
        return true
    }

    private fun checkIfIceTime2DateIsValid(context: Context,
                                          builder: StringBuilder,
                                          dateString: String) : Boolean
    {
        // If present, can this date be converted?
        if (dateString.isNotEmpty()) {
            val dateValue = DTUtils.convertStringToDate(dateString)
            if (dateValue == null) {
                builder.append(context.getString(R.string.error_ice_time_2_date_invalid))
                builder.append("\n")
                return false
            }
        }
        return true
    }

    private fun checkIfIceTime2DateIsEntered(context: Context,
                                          builder: StringBuilder,
                                          iceTime: IceTime,
                                          dateString: String) : Boolean
    {
        // The date must be entered
        if (dateString.isEmpty()) {
            builder.append(context.getString(R.string.error_ice_time_2_date_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfIceTime2TimeIsEntered(context: Context,
                                            builder: StringBuilder,
                                            iceTime: IceTime,
                                            timeString: String) : Boolean
    {
        // The time must be entered
        if (timeString.isEmpty()) {
            builder.append(context.getString(R.string.error_ice_time_2_time_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfIceTime2TimeIsValid(context: Context,
                                           builder: StringBuilder,
                                           timeString: String) : Boolean
    {
        // If present, can this time be converted?
        if (timeString.isNotEmpty()) {
            val timeValue = DTUtils.convertStringToTimeDate(timeString)
            if (timeValue == null) {
                builder.append(context.getString(R.string.error_ice_time_2_time_invalid))
                builder.append("\n")
                return false
            }
        }
        return true
    }

    private fun checkIfIceTime2InitialsIsEntered(context: Context,
                                            builder: StringBuilder,
                                            iceTime: IceTime) : Boolean
    {
        // The initials must be entered
        if (iceTime.initials.isEmpty()) {
            builder.append(context.getString(R.string.error_ice_time_2_initials_not_entered))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfIceTime2IsLessThanThreeDaysAgo(context: Context,
                                             builder: StringBuilder,
                                             iceTime: IceTime,
                                             dateString: String,
                                             timeString: String) : Boolean
    {

        // Is the date + time less than 3 days ago. the time only false if too old
        val composedDateTime = DTUtils.convertStringsToDateTime(dateString, timeString)
        // The combined date and time is compared, so an entry exactly three days back fails or
        // passes depending on its time of day.
        if (isMoreThanThreeDaysAgo(composedDateTime)!!) {
            // Entered date + time is too long ago
            builder.append(context.getString(R.string.error_ice_time_2_too_old))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkIfIceTime2IsInTheFuture(context: Context,
                                     builder: StringBuilder,
                                     iceTime: IceTime,
                                     dateString: String,
                                     timeString: String) : Boolean
    {
        // Is the date + time in the future? false if it is
        val composedDateTime = DTUtils.convertStringsToDateTime(dateString, timeString)
        // Returns false and appends the message when the combined date and time is after now.
        if (isInFuture(composedDateTime)!!) {
            builder.append(context.getString(R.string.error_ice_time_2_future))
            builder.append("\n")
            return false
        }
        return true
    }

    private fun checkDrawDateAndTimeString(context: Context,
                                    errorMessage: StringBuilder,
                                    dateString: String,
                                    timeString: String) : Boolean
    {
        // Check draw date if present
        if (dateString.isEmpty()) {
            errorMessage.append(context.getString(R.string.error_draw_date_not_entered))
            errorMessage.append("\n")
        } else {
            // Ok either a date or not
            val date = DTUtils.convertStringToDate(dateString)
            if (date == null) {
                errorMessage.append(context.getString(R.string.error_draw_date_invalid))
                errorMessage.append("\n")
            }
        }
        // Check time if present
        if (timeString.isEmpty()) {
            errorMessage.append(context.getString(R.string.error_draw_time_not_entered))
            errorMessage.append("\n")
        } else {
            // Ok either a time or not
            val time = DTUtils.convertStringToTimeDate(timeString)
            if (time == null) {
                errorMessage.append(context.getString(R.string.error_draw_time_invalid))
                errorMessage.append("\n")
            }
        }
        return errorMessage.isEmpty()
    }

    private fun checkIfDrawDataIsEntered(context: Context,
                                  errorMessage: java.lang.StringBuilder,
                                  draw: BloodDraw) : Boolean
    {
        if (draw.initials.isEmpty()) {
            errorMessage.append(context.getString(R.string.error_draw_initials_not_entered))
            errorMessage.append("\n")
        }
        // The draw type is required only for culture labels. Initials are required for every draw.
        if (draw.labelTypeCode === LabelType.CULTURE) {
            if (draw.type.isEmpty()) {
                errorMessage.append(context.getString(R.string.error_draw_type_not_entered))
                errorMessage.append("\n")
            }
        }
        return errorMessage.isEmpty()
    }

    private fun checkIfDrawDateIsLessThanThreeDaysAgo(context: Context,
                                      errorMessage: java.lang.StringBuilder,
                                      draw: BloodDraw) : Boolean
    {
        // No draw date, nothing to check
        if (draw.drawUtcDateTime == null) {
            return true
        }
        // The age is measured on the stored UTC draw date time, not on the entered strings.
        if (isMoreThanThreeDaysAgo(draw.drawUtcDateTime)!!) {
            errorMessage.append(context.getString(R.string.error_old_draw_date))
            errorMessage.append("\n")
            // Problem
            return false
        }
        return true
    }

    private fun checkIfDrawIsInThePast(context: Context,
                                       errorMessage: java.lang.StringBuilder,
                                       dateString: String,
                                       timeString: String) : Boolean
    {
        val drawDate = DTUtils.convertStringToDate(dateString)
        // No draw date, nothing to check
        if (drawDate ==null) {
            return true
        }
        // A draw that is later on today passes the first test, so it is caught by the time-of-day
        // check below with its own message.
        if (isInFuture(drawDate)!!) {
            errorMessage.append(context.getString(R.string.error_future_draw_date))
            errorMessage.append("\n")
            // Problem
            return false
        } else {
            // now may need to check for today with a future time
            if (isToday(drawDate)){
                // Today
                if (isTimeInFuture(DTUtils.convertStringToTimeDate(timeString))) {
                    // The time is in the future
                    errorMessage.append(context.getString(R.string.error_future_draw_time))
                    errorMessage.append("\n")
                    // Problem
                    return false
                } else {
                    // All good
                    return true
                }
            }
        }
        return true
    }
}
