/*
 * Builds printer label text for a donor case and sends it to PrintingService. Each print method
 * fetches a raw template from LabelAssetRetriever and fills it in one of two ways: String.format
 * with positional arguments, whose order must match the template's specifiers, or String.replace
 * on placeholder strings taken from resources. It then calls PrintingService.print with a two- or
 * three-inch size and returns the text it sent. Multi-label methods wrap their print calls in
 * startPrintBatch and executeBatchPrint, and the combined 234 methods call the single-label
 * methods inside one such wrapper. Non-empty times get a zone abbreviation from getTimeZone.
 */
package org.pelvenix.ett.app.printing

import android.content.Context
import java.util.Date
import java.util.HashMap
import org.pelvenix.ett.app.BuildConfig
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.domain.model.BloodDraw
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.InfectiousDisease
import org.pelvenix.ett.app.domain.model.MiscIdPrefs
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.model.OtherDraw
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.domain.model.enums.ContainerType
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.InfectiousDiseaseValue
import org.pelvenix.ett.app.domain.model.enums.LabelConstants
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.domain.model.enums.TransNetTimeZone
import org.pelvenix.ett.app.scanning.legacy.BarcodeMessage
import org.pelvenix.ett.app.scanning.legacy.SL4Barcode
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.getAsTimeString
import org.pelvenix.ett.app.utils.extensions.useFutureDate

/**
 * Holds no mutable state of its own. context supplies resource strings and integers and is passed
 * to every print call, and labelAssetRetriever supplies the raw templates, which are fetched again
 * on each call.
 */
class PrintingAPI(
    private val context: Context,
    private val labelAssetRetriever: LabelAssetRetriever
) :
        Printable {

    /**
     * Fills the VCA documentation template with donor ID, ABO description, donor ID again and the
     * copy count, in that order. It prints one three-inch label outside any batch.
     */
    override fun printVCADocumentation(caseModel: CaseModel, numLabels: Int): String {
        val labelData = labelAssetRetriever.retrieveVCADocumentation()

        val label = String.format(
            labelData,
            caseModel.donorId, caseModel.abo.description,
            caseModel.donorId, numLabels
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Two-inch donor ID label. The donor ID fills the first and fifth arguments, and the date of
     * birth is formatted by getAsDateString before insertion.
     */
    override fun printDonorIDLabel(caseModel: CaseModel, numLabels: Int): String {
        val labelData = labelAssetRetriever.retrieveDonorId()

        val label = String.format(
            labelData, caseModel.donorId, getAsDateString(caseModel.dob),
            caseModel.donorInitials, caseModel.localId, caseModel.donorId, numLabels
        )

        PrintingService.print(context, label, LabelConstants.TWO_INCH_LABEL)
        return label
    }

    /**
     * Builds a configurable ID label. Each field is included only when its checkbox in prefs is
     * set, the template's header placeholders are swapped for those fields, and the result is
     * printed numLabels times in one two-inch batch. The copy count is never written into this
     * template; copies come only from repeated print calls.
     */
    override fun printMiscIDLabel(model: CaseModel, prefs: MiscIdPrefs, numLabels: Int): String {
        // Each miscIdLabelBuilder call passes the builder key for its field. That key picks the
        // printed caption and must equal one of the branches in miscIdLabelBuilder, or the field
        // comes back empty.
        val donorIdField = miscIdLabelBuilder(
            model.donorId, prefs.isDonorIdChecked,
            context.getString(R.string.id_misc_label_builder_donor_id)
        )

        // ABO here is converted with toString() rather than description, so its text follows the
        // enum's toString.
        val aboField = miscIdLabelBuilder(
            model.abo.toString(),
            prefs.isDonorAboChecked,
            context.getString(R.string.id_misc_label_builder_abo)
        )

        val dobField = miscIdLabelBuilder(
            getAsDateString(model.dob),
            prefs.isDonorDobChecked,
            context.getString(R.string.id_misc_label_builder_dob)
        )

        val initialsField = miscIdLabelBuilder(
            model.donorInitials,
            prefs.isDonorInitialsChecked,
            context.getString(R.string.id_misc_label_builder_initials)
        )

        val localIdField = miscIdLabelBuilder(
            model.localId,
            prefs.isDonorLocalIdChecked,
            context.getString(R.string.id_misc_label_builder_local_id)
        )

        var modHospitalName = ""
        // Truncates the hospital name to the integer resource max_id_label_field. With a limit of
        // 20, a 25-character name keeps its first 20 characters, while a name of 20 characters or
        // fewer passes through unchanged.
        modHospitalName = if (model.donorHospitalName.length >
            context.resources.getInteger(R.integer.max_id_label_field)
        ) {
            model.donorHospitalName.substring(
                0,
                context.resources.getInteger(R.integer.max_id_label_field)
            )
        } else {
            model.donorHospitalName
        }

        val donorHospitalNameField = miscIdLabelBuilder(
            modHospitalName,
            prefs.isDonorHospitalChecked,
            context.getString(R.string.id_misc_label_builder_hospital)
        )

        val dateField = miscIdLabelBuilder(
            prefs.dateData,
            prefs.isDateChecked,
            context.getString(R.string.id_misc_label_builder_date)
        )

        val commentsField = miscIdLabelBuilder(
            prefs.commentsData,
            prefs.isCommentsChecked,
            context.getString(R.string.id_misc_label_builder_comments)
        )

        // String.replace swaps every occurrence of each header placeholder. An unchecked field was
        // built as an empty string, so its placeholder simply disappears from the template.
        var labelData = labelAssetRetriever.retrieveMiscId()
        labelData = labelData.replace(
            context.getString(R.string.id_misc_label_header_donor_id),
            donorIdField
        )
        labelData = labelData.replace(
            context.getString(R.string.id_misc_label_header_abo),
            aboField
        )
        labelData = labelData.replace(
            context.getString(R.string.id_misc_label_header_dob),
            dobField
        )
        labelData = labelData.replace(
            context.getString(R.string.id_misc_label_header_local_id),
            localIdField
        )
        labelData = labelData.replace(
            context.getString(R.string.id_misc_label_header_initials),
            initialsField
        )
        labelData = labelData.replace(
            context.getString(R.string.id_misc_label_header_hospital),
            donorHospitalNameField
        )
        labelData = labelData.replace(
            context.getString(R.string.id_misc_label_header_date),
            dateField
        )
        labelData = labelData.replace(
            context.getString(R.string.id_misc_label_header_comments),
            commentsField
        )

        // Prints the same filled template once per copy between startPrintBatch and
        // executeBatchPrint. With numLabels of 0 or less the range is empty and only the two batch
        // calls run.
        PrintingService.startPrintBatch()
        (0 until numLabels).forEach { i ->
            PrintingService.print(context, labelData, LabelConstants.TWO_INCH_LABEL)
        }
        PrintingService.executeBatchPrint(context, LabelConstants.TWO_INCH_LABEL)

        // Returns a single copy of the label text, not one entry per printed copy.
        return labelData
    }

    /**
     * Fills an extended ID template from free text. The quantity placeholder becomes numLabels,
     * and the placeholders __LINE_1__ to __LINE_6__ each take one line of labelString.
     */
    override fun printMiscExtIdLabel(labelString: String, numLabels: Int): String {
        val labelData = labelAssetRetriever.retrieveExtMiscId()

        var label = labelData.replace(context.getString(R.string.id_misc_label_qty), "$numLabels")

        // lines() splits on any line terminator. For "A\nB", __LINE_1__ becomes A, __LINE_2__
        // becomes B and lines three to six become empty. A seventh or later line has no
        // placeholder and never reaches the label.
        val lines = labelString.lines()
        (1..6).forEach { i ->
            label = label.replace("__LINE_${i}__", if (lines.size > i - 1) { lines[i - 1] } else { "" })
        }

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Turns one misc ID field into caption plus value, or returns an empty string when its
     * checkbox is false. A null checkbox throws NullPointerException. The when compares prefString
     * with each builder resource string in turn, so a prefString matching none of them also yields
     * an empty string.
     */
    private fun miscIdLabelBuilder(
        dataString: String,
        label: Boolean?,
        prefString: String
    ): String {
        var retString = ""
        if (label == null) {
            throw NullPointerException()
        }
        if (!label) {
            return retString
        }

        when (prefString) {
            context.getString(R.string.id_misc_label_builder_donor_id) -> retString =
                context.getString(R.string.identification_misc_label_donor_id) + dataString
            context.getString(R.string.id_misc_label_builder_abo) -> retString =
                context.getString(R.string.identification_misc_label_abo) + dataString
            context.getString(R.string.id_misc_label_builder_dob) -> retString =
                context.getString(R.string.identification_misc_label_dob) + dataString
            context.getString(R.string.id_misc_label_builder_initials) -> retString =
                context.getString(R.string.identification_misc_label_donor_initials) + dataString
            context.getString(R.string.id_misc_label_builder_local_id) -> retString =
                context.getString(R.string.identification_misc_label_local_id) + dataString
            context.getString(R.string.id_misc_label_builder_hospital) -> retString =
                context.getString(R.string.identification_misc_label_donor_hospital) + dataString
            context.getString(R.string.id_misc_label_builder_date) -> retString =
                context.getString(R.string.identification_misc_label_date) + dataString
            context.getString(R.string.id_misc_label_builder_comments) -> retString =
                context.getString(R.string.identification_misc_label_comments) + dataString
        }

        return retString
    }

    /**
     * Prints one two-inch documentation label per container from getPlannedContainersInPrintOrder,
     * in that order, inside a single batch. It returns the formatted labels in the same order;
     * with no containers it returns an empty list after an empty batch.
     */
    override fun printDocumentation(caseModel: CaseModel, numLabels: Int): List<String> {
        val containersToPrint = getPlannedContainersInPrintOrder(caseModel)
        PrintingService.startPrintBatch()

        val labelData = labelAssetRetriever.retrieveDocumentation2Inch()

        val labels = containersToPrint.map {
                container ->
            String.format(
                labelData,
                caseModel.donorId, caseModel.abo.description, container.description,
                caseModel.donorId, container.scanCode, numLabels
            )
        }

        labels.forEach { label ->
            PrintingService.print(context, label, LabelConstants.TWO_INCH_LABEL)
        }
        PrintingService.executeBatchPrint(context, LabelConstants.TWO_INCH_LABEL)
        return labels
    }

    /**
     * Same three-inch documentation layout as the VCA documentation label, with a caller-supplied
     * description placed between the ABO and the repeated donor ID.
     */
    override fun printTissueVesselDocumentation(caseModel: CaseModel, description: String, numLabels: Int): String {
        val labelData = labelAssetRetriever.retrieveDocumentation3Inch()

        val label = String.format(
            labelData,
            caseModel.donorId, caseModel.abo.description, description,
            caseModel.donorId, numLabels
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Prints shipping label 1 for every organ container whose state is PLANNED or later in
     * ContainerState declaration order, sorted by ContainerItemType.PRINT_COMPARATOR, in one
     * three-inch batch. Clamp date and time are computed once and shared by every label.
     */
    override fun printOrgansShippingLabel1(caseModel: CaseModel, numLabels: Int): List<String> {
        val clampDateString = getAsDateString(caseModel.clampDate)
        var clampTimeString = getAsTimeString(caseModel.clampDate)
        // The zone suffix is added only when a time string exists. A missing clamp time therefore
        // stays empty instead of becoming a bare zone abbreviation.
        if (clampTimeString.isNotEmpty()) {
            clampTimeString += getTimeZone(caseModel)
        }

        PrintingService.startPrintBatch()
        val labelData = labelAssetRetriever.retrieveSL1()

        // This filter and sort are written inline, while printDocumentation selects containers
        // through getPlannedContainersInPrintOrder. Changing one selection does not change the
        // other.
        val labels = caseModel.shippingContainers
                .filter { it.containerType == ContainerType.ORGAN && it.state >= ContainerState.PLANNED }
                .sortedWith(ContainerItemType.PRINT_COMPARATOR)
                .map { container ->
                    String.format(
                        labelData, caseModel.donorId, caseModel.abo.description,
                        clampDateString, clampTimeString, container.description,
                            caseModel.donorId, container.scanCode, numLabels
                    )
                }

        labels.forEach { label ->
            PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        }
        PrintingService.executeBatchPrint(context, LabelConstants.THREE_INCH_LABEL)
        return labels
    }

    /**
     * Single-container form of printOrgansShippingLabel1 with the same argument order. It calls
     * print without starting a batch of its own.
     */
    override fun printOrganShippingLabel1(caseModel: CaseModel, shippingContainer: ShippingContainer, numLabels: Int): String {
        val clampDateString = getAsDateString(caseModel.clampDate)
        // getAsTimeString is called twice on the same date; the second call only decides whether
        // the zone suffix is appended.
        val clampTimeString =
            getAsTimeString(caseModel.clampDate) + if (getAsTimeString(caseModel.clampDate)
                    .isNotEmpty()
            ) {
                getTimeZone(caseModel)
            } else {
                ""
            }

        val labelData = labelAssetRetriever.retrieveSL1()

        val label = String.format(
            labelData, caseModel.donorId, caseModel.abo.description,
            clampDateString, clampTimeString, shippingContainer.description,
            caseModel.donorId, shippingContainer.scanCode, numLabels
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Tissue/vessel shipping label 1 takes no copy count. Its last argument is the donor ID
     * directly followed by BarcodeMessage.LABEL_CODE_TVSHIPPING_1.
     */
    override fun printTissueVesselShippingLabel1(caseModel: CaseModel): String {
        val clampDateString = getAsDateString(caseModel.clampDate)
        val clampTimeString =
            getAsTimeString(caseModel.clampDate) + if (getAsTimeString(caseModel.clampDate)
                    .isNotEmpty()
            ) {
                getTimeZone(caseModel)
            } else {
                ""
            }

        val labelData = labelAssetRetriever.retrieveSL1ForTissueVessel()
        val label = String.format(
            labelData, caseModel.donorId, caseModel.abo.description,
            clampDateString, clampTimeString, caseModel.donorId + BarcodeMessage.LABEL_CODE_TVSHIPPING_1
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Marks each tissue/vessel content type with a small solid block when the container holds that
     * item and a small hollow block otherwise. It then adds the description, up to two ice times
     * with initials, and the organ center phone number.
     */
    override fun printTissueVesselShippingLabel23(
        caseModel: CaseModel, shippingContainer: ShippingContainer,
        description: String
    ): String {
        var bloodBlock = LabelConstants.SMALL_HOLLOW_BLOCK
        var otherBlock = LabelConstants.SMALL_HOLLOW_BLOCK
        var documentationBlock = LabelConstants.SMALL_HOLLOW_BLOCK
        var vesselBlock = LabelConstants.SMALL_HOLLOW_BLOCK
        var spleenBlock = LabelConstants.SMALL_HOLLOW_BLOCK
        var nodeBlock = LabelConstants.SMALL_HOLLOW_BLOCK

        // These checks use hasItem, which tests presence only; the code list in label 4 uses
        // hasScannedItem instead.
        if (shippingContainer.hasItem(ContainerItemType.VESSELS)) {
            vesselBlock = LabelConstants.SMALL_SOLID_BLOCK
        }
        if (shippingContainer.hasItem(ContainerItemType.DOCUMENTATION)) {
            documentationBlock = LabelConstants.SMALL_SOLID_BLOCK
        }
        if (shippingContainer.hasItem(ContainerItemType.OTHER)) {
            otherBlock = LabelConstants.SMALL_SOLID_BLOCK
        }
        if (shippingContainer.hasItem(ContainerItemType.BLOOD)) {
            bloodBlock = LabelConstants.SMALL_SOLID_BLOCK
        }
        if (shippingContainer.hasItem(ContainerItemType.SPLEEN)) {
            spleenBlock = LabelConstants.SMALL_SOLID_BLOCK
        }
        if (shippingContainer.hasItem(ContainerItemType.NODES)) {
            nodeBlock = LabelConstants.SMALL_SOLID_BLOCK
        }

        var itime1Date = ""
        var itime1Time = ""
        var itime2Date = ""
        var itime2Time = ""
        val iceTime1 = shippingContainer.iceTime1

        // Ice time 2 is read only when ice time 1 has a date and a non-empty time. A second ice
        // time without a first therefore prints blank date and time.
        val itime1 = iceTime1?.date
        val itime1TimeString = getAsTimeString(itime1)
        if (itime1 != null && itime1TimeString.isNotEmpty()) {
            itime1Date = getAsDateString(itime1)
            itime1Time = itime1TimeString + getTimeZone(caseModel)

            val itime2 = shippingContainer.iceTime2?.date
            val itime2TimeString = getAsTimeString(itime2)
            if (itime2 != null && itime2TimeString.isNotEmpty()) {
                itime2Date = getAsDateString(itime2)
                itime2Time = itime2TimeString + getTimeZone(caseModel)
            }
        }

        val labelData = labelAssetRetriever.retrieveSL23ForTissueVessel()
        // Arguments follow the template order: spleen, blood, node, vessel, documentation and
        // other blocks, then description and the ice times. Initials are read outside the ice-time
        // checks, so they print even when their date and time were left blank.
        val label = String.format(
            labelData, spleenBlock,
            bloodBlock,
            nodeBlock,
            vesselBlock,
            documentationBlock,
            otherBlock,
            description,
            itime1Date,
            itime1Time,
            iceTime1?.initials ?: "",
            itime2Date,
            itime2Time,
            shippingContainer.iceTime2?.initials ?: "",
            LabelConstants.ORGAN_CENTER_PHONE_NUMBER
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Builds tissue/vessel label 4. Its barcode text is a semicolon-separated record of the case,
     * the OPO, ice time 1 and the scanned contents.
     */
    override fun printTissueVesselShippingLabel4(caseModel: CaseModel, shippingContainer: ShippingContainer, opo: OPO): String {
        val clampDateString = getAsDateString(caseModel.clampDate)
        val clampTimeString =
            getAsTimeString(caseModel.clampDate) + if (getAsTimeString(caseModel.clampDate)
                    .isNotEmpty()
            ) {
                getTimeZone(caseModel)
            } else {
                ""
            }
        val iceTime1 = shippingContainer.iceTime1

        val itime1DateString = getAsDateString(iceTime1?.date)
        // Ice time 1 is optional here: a missing ice time passes a null date to the formatters.
        // The zone is appended only when the resulting time string is non-empty.
        val itime1TimeString = getAsTimeString(iceTime1?.date) + if (getAsTimeString(iceTime1?.date).isNotEmpty()) {
            getTimeZone(caseModel)
        } else {
            ""
        }

        // Collects a two-digit code for each scanned content type in a fixed order, each followed
        // by a space except the documentation code. trim() removes any trailing space: blood and
        // vessels scanned give "01 41 ", trimmed to "01 41".
        var stringFullDescription = ""

        if (shippingContainer.hasScannedItem(ContainerItemType.BLOOD)) {
            stringFullDescription += "01 "
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.CULTURE)) {
            stringFullDescription += "02 "
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.NODES)) {
            stringFullDescription += "03 "
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.SPLEEN)) {
            stringFullDescription += "04 "
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.OTHER)) {
            stringFullDescription += "08 "
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.VESSELS)) {
            stringFullDescription += "41 "
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.DOCUMENTATION)) {
            stringFullDescription += "81"
        }

        // The literal LBL is joined to the label code with no separator, followed by twelve more
        // semicolon-separated fields in fixed order. An empty value still keeps its slot, so
        // missing initials leave ";;" in the text.
        val barcodeString = String.format("LBL%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s",
                BarcodeMessage.LABEL_CODE_TVSHIPPING_4,
                caseModel.donorId,
                caseModel.abo.description,
                clampDateString,
                clampTimeString,
                opo.code,
                opo.phoneNumber,
                itime1DateString,
                itime1TimeString,
                iceTime1?.initials ?: "",
                stringFullDescription.trim(),
                caseModel.donorHospitalName,
                shippingContainer.ordinal
        )

        val labelData = labelAssetRetriever.retrieveSL4ForTissueVessel()
        val label = String.format(
            labelData, caseModel.donorId,
            opo.code,
            opo.phoneNumber,
            barcodeString
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Prints tissue/vessel labels 2/3 and 4 in one three-inch batch, in that order. Both inner
     * methods call print directly, and their returned strings are discarded here.
     */
    override fun printTissueVesselShippingLabel234(caseModel: CaseModel, shippingContainer: ShippingContainer, opo: OPO,
        description: String) {
            PrintingService.startPrintBatch()
            printTissueVesselShippingLabel23(caseModel, shippingContainer, description)
            printTissueVesselShippingLabel4(caseModel, shippingContainer, opo)
            PrintingService.executeBatchPrint(context, LabelConstants.THREE_INCH_LABEL)
    }

    /**
     * Organ shipping label 2 marks contents with full-size blocks. The organ block is solid when
     * the container holds an item of its own type, and the biopsy block follows hasBiopsy().
     */
    override fun printOrganShippingLabel2(
        caseModel: CaseModel,
        shippingContainer: ShippingContainer,
        description: String,
        numLabels: Int
    ): String {
        var organBlock = LabelConstants.HOLLOW_BLOCK
        var vesselBlock = LabelConstants.HOLLOW_BLOCK
        var docBlock = LabelConstants.HOLLOW_BLOCK
        var otherBlock = LabelConstants.HOLLOW_BLOCK
        var bloodBlock = LabelConstants.HOLLOW_BLOCK
        var spleenBlock = LabelConstants.HOLLOW_BLOCK
        var nodesBlock = LabelConstants.HOLLOW_BLOCK
        var biopsyBlock = LabelConstants.HOLLOW_BLOCK

        // The container description is printed in the organ code slot.
        val organCode = shippingContainer.description

        organBlock = if (shippingContainer.hasItem(shippingContainer.type)) {
            LabelConstants.SOLID_BLOCK
        } else {
            LabelConstants.HOLLOW_BLOCK
        }

        vesselBlock = if (shippingContainer.hasItem(ContainerItemType.VESSELS)) {
            LabelConstants.SOLID_BLOCK
        } else {
            LabelConstants.HOLLOW_BLOCK
        }

        docBlock = if (shippingContainer.hasItem(
                ContainerItemType.DOCUMENTATION
            )
        ) {
            LabelConstants.SOLID_BLOCK
        } else {
            LabelConstants.HOLLOW_BLOCK
        }

        otherBlock = if (shippingContainer.hasItem(ContainerItemType.OTHER)) {
            LabelConstants.SOLID_BLOCK
        } else {
            LabelConstants.HOLLOW_BLOCK
        }

        bloodBlock = if (shippingContainer.hasItem(ContainerItemType.BLOOD)) {
            LabelConstants.SOLID_BLOCK
        } else {
            LabelConstants.HOLLOW_BLOCK
        }

        spleenBlock = if (shippingContainer.hasItem(
                ContainerItemType.SPLEEN
            )
        ) {
            LabelConstants.SOLID_BLOCK
        } else {
            LabelConstants.HOLLOW_BLOCK
        }

        nodesBlock = if (shippingContainer.hasItem(ContainerItemType.NODES)) {
            LabelConstants.SOLID_BLOCK
        } else {
            LabelConstants.HOLLOW_BLOCK
        }

        biopsyBlock = if (shippingContainer.hasBiopsy()) {
            LabelConstants.SOLID_BLOCK
        } else {
            LabelConstants.HOLLOW_BLOCK
        }

        val labelData = labelAssetRetriever.retrieveSL2()
        // Template order: organ code, then organ, vessel, documentation and other blocks, then
        // description, then blood, spleen, nodes and biopsy blocks, then the copy count.
        val label = String.format(
            labelData, organCode, organBlock, vesselBlock, docBlock,
            otherBlock, description, bloodBlock, spleenBlock,
            nodesBlock, biopsyBlock, numLabels
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Organ shipping label 3 requires ice time 1 and throws NullPointerException when the
     * container has none. Ice time 2 is filled only when ice time 1 has a date and a non-empty
     * time, and ice time 2 has both as well.
     */
    override fun printOrganShippingLabel3(
        caseModel: CaseModel,
        shippingContainer: ShippingContainer,
        opo: OPO,
        numLabels: Int
    ): String {
        val iceTime1 = shippingContainer.iceTime1 ?: throw NullPointerException()

        var iceTime1Date = ""
        var iceTime1Time = ""
        var iceTime2Date = ""
        var iceTime2Time = ""

        val iTime1Date = iceTime1.date
        val iTime1Time = getAsTimeString(iceTime1.date)
        if (iTime1Date != null && iTime1Time.isNotEmpty()) {
            iceTime1Date = getAsDateString(iTime1Date)
            iceTime1Time = iTime1Time + getTimeZone(caseModel)

            val iceTime2 = shippingContainer.iceTime2 ?: null

            if (iceTime2 != null) {
                val iTime2Date = iceTime2.date
                val iTime2Time = getAsTimeString(iceTime2.date)
                if (iTime2Date != null && iTime2Time.isNotEmpty()) {
                    iceTime2Date = getAsDateString(iTime2Date)
                    iceTime2Time = iTime2Time + getTimeZone(caseModel)
                }
            }
        }

        val labelData = labelAssetRetriever.retrieveSL3()
        // Ice time 1 initials are printed directly, and ice time 2 initials are read again from
        // the container. Both therefore print even when the matching date and time stayed blank.
        val label = String.format(
            labelData, iceTime1Date, iceTime1Time, iceTime1.initials,
            iceTime2Date, iceTime2Time, shippingContainer.iceTime2?.initials ?: "",
            opo.code, opo.phoneNumber, opo.name, shippingContainer.description, numLabels
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Organ shipping label 4 embeds the string form of the SL4Barcode built from case and
     * container, together with the OPO code and BuildConfig.VERSION_NAME.
     */
    override fun printOrganShippingLabel4(
        caseModel: CaseModel,
        shippingContainer: ShippingContainer,
        opo: OPO,
        numLabels: Int
    ): String {
        val barcode = SL4Barcode.createBarCodeData(caseModel, shippingContainer)

        val labelData = labelAssetRetriever.retrieveSL4()
        val label = String.format(
            labelData, shippingContainer.description, caseModel.donorId,
            opo.code, barcode.asString, BuildConfig.VERSION_NAME, numLabels
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Prints organ labels 2, 3 and 4 in one three-inch batch, in that order. Label 3 throws when
     * ice time 1 is missing; that exception comes after label 2 was passed to print and before
     * executeBatchPrint is reached.
     */
    override fun printOrganShippingLabel234(
        caseModel: CaseModel,
        shippingContainer: ShippingContainer,
        opo: OPO,
        otherDescription: String,
        numLabels: Int
    ) {
        PrintingService.startPrintBatch()
        printOrganShippingLabel2(caseModel, shippingContainer, otherDescription, numLabels)
        printOrganShippingLabel3(caseModel, shippingContainer, opo, numLabels)
        printOrganShippingLabel4(caseModel, shippingContainer, opo, numLabels)
        PrintingService.executeBatchPrint(context, LabelConstants.THREE_INCH_LABEL)
    }

    /**
     * Pump label 2/3 combines the content blocks of label 2, at the small size, with the ice times
     * of label 3 on one template. Like label 3, it requires ice time 1.
     */
    override fun printPumpLabels23(
        caseModel: CaseModel,
        shippingContainer: ShippingContainer,
        description: String,
        numLabels: Int
    ): String {
        var organBlock = LabelConstants.SMALL_HOLLOW_BLOCK
        var vesselBlock = LabelConstants.SMALL_HOLLOW_BLOCK
        var docBlock = LabelConstants.SMALL_HOLLOW_BLOCK
        var otherBlock = LabelConstants.SMALL_HOLLOW_BLOCK
        var bloodBlock = LabelConstants.SMALL_HOLLOW_BLOCK
        var spleenBlock = LabelConstants.SMALL_HOLLOW_BLOCK
        var nodesBlock = LabelConstants.SMALL_HOLLOW_BLOCK
        var biopsyBlock = LabelConstants.SMALL_HOLLOW_BLOCK

        val organCode = shippingContainer.description

        organBlock = if (shippingContainer.hasItem(shippingContainer.type)) {
            LabelConstants.SMALL_SOLID_BLOCK
        } else {
            LabelConstants.SMALL_HOLLOW_BLOCK
        }

        vesselBlock = if (shippingContainer.hasItem(ContainerItemType.VESSELS)) {
            LabelConstants.SMALL_SOLID_BLOCK
        } else {
            LabelConstants.SMALL_HOLLOW_BLOCK
        }

        docBlock = if (shippingContainer.hasItem(
                ContainerItemType.DOCUMENTATION
            )
        ) {
            LabelConstants.SMALL_SOLID_BLOCK
        } else {
            LabelConstants.SMALL_HOLLOW_BLOCK
        }

        otherBlock = if (shippingContainer.hasItem(ContainerItemType.OTHER)) {
            LabelConstants.SMALL_SOLID_BLOCK
        } else {
            LabelConstants.SMALL_HOLLOW_BLOCK
        }

        bloodBlock = if (shippingContainer.hasItem(ContainerItemType.BLOOD)) {
            LabelConstants.SMALL_SOLID_BLOCK
        } else {
            LabelConstants.SMALL_HOLLOW_BLOCK
        }

        spleenBlock = if (shippingContainer.hasItem(
                ContainerItemType.SPLEEN
            )
        ) {
            LabelConstants.SMALL_SOLID_BLOCK
        } else {
            LabelConstants.SMALL_HOLLOW_BLOCK
        }

        nodesBlock = if (shippingContainer.hasItem(ContainerItemType.NODES)) {
            LabelConstants.SMALL_SOLID_BLOCK
        } else {
            LabelConstants.SMALL_HOLLOW_BLOCK
        }

        biopsyBlock = if (shippingContainer.hasBiopsy()) {
            LabelConstants.SMALL_SOLID_BLOCK
        } else {
            LabelConstants.SMALL_HOLLOW_BLOCK
        }

        val iceTime1 = shippingContainer.iceTime1 ?: throw NullPointerException()

        var iceTime1Date = ""
        var iceTime1Time = ""
        var iceTime2Date = ""
        var iceTime2Time = ""

        // Unlike organ label 3, only a non-null ice time 1 date is needed. The time is kept even
        // when empty, and the zone is appended only to a non-empty time; a null date blanks the
        // time again.
        val iTime1Date = iceTime1.date
        iceTime1Time = getAsTimeString(iceTime1.date)
        if (iTime1Date != null) {
            iceTime1Date = getAsDateString(iTime1Date)

            iceTime1Time += if (iceTime1Time.isNotEmpty()) {
                getTimeZone(caseModel)
            } else {
                ""
            }

            // Ice time 2 is read only when ice time 1 has a date, and it needs only a non-null
            // date of its own.
            val iceTime2 = shippingContainer.iceTime2 ?: null

            if (iceTime2 != null) {
                val iTime2Date = iceTime2.date
                val iTime2Time = getAsTimeString(iceTime2.date)
                if (iTime2Date != null) {
                    iceTime2Date = getAsDateString(iTime2Date)

                    iceTime2Time = iTime2Time + if (iTime2Time.isNotEmpty()) {
                        getTimeZone(caseModel)
                    } else {
                        ""
                    }
                }
            }
        } else {
            iceTime1Time = ""
        }

        val labelData = labelAssetRetriever.retrieveKidneyPump23()
        // Template order: organ code; organ, blood, vessel, spleen, nodes, documentation, biopsy
        // and other blocks; description; ice time 1 date, time and initials; the same three fields
        // for ice time 2; phone number; copy count.
        val label = String.format(
            labelData, organCode, organBlock, bloodBlock,
            vesselBlock, spleenBlock, nodesBlock, docBlock, biopsyBlock, otherBlock, description,
            iceTime1Date, iceTime1Time, iceTime1.initials, iceTime2Date, iceTime2Time,
            shippingContainer.iceTime2?.initials ?: "",
            LabelConstants.ORGAN_CENTER_PHONE_NUMBER, numLabels
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Same barcode and fields as organ label 4, with the OPO phone number inserted between the OPO
     * code and the barcode.
     */
    override fun printPumpLabel4(
        caseModel: CaseModel,
        shippingContainer: ShippingContainer,
        opo: OPO,
        numLabels: Int
    ): String {
        val barcode = SL4Barcode.createBarCodeData(caseModel, shippingContainer)

        val labelData = labelAssetRetriever.retrieveKidneyPump4()
        val label = String.format(
            labelData, shippingContainer.description, caseModel.donorId,
            opo.code, opo.phoneNumber, barcode.asString,
            BuildConfig.VERSION_NAME, numLabels
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Prints pump labels 2/3 and 4 in one three-inch batch, in that order. A missing ice time 1
     * throws from printPumpLabels23 before label 4 is built.
     */
    override fun printPumpLabels234(
        caseModel: CaseModel,
        shippingContainer: ShippingContainer,
        opo: OPO,
        otherDescription: String,
        numLabels: Int
    ) {
        PrintingService.startPrintBatch()
        printPumpLabels23(caseModel, shippingContainer, otherDescription, numLabels)
        printPumpLabel4(caseModel, shippingContainer, opo, numLabels)
        PrintingService.executeBatchPrint(context, LabelConstants.THREE_INCH_LABEL)
    }

    /**
     * VCA shipping label 1 prints the right and left excision times, the container ordinal as the
     * level number, and a comma-separated list of VCA part codes.
     */
    override fun printVCAShippingLabel1(
        caseModel: CaseModel,
        shippingContainer: ShippingContainer,
        numLabels: Int
    ): String {
        val labelData = labelAssetRetriever.retrieveVCASL1()

        val excisionTimeRight: String
        var excisionDateString = ""
        var excisionTimeString = ""

        // Each excision side becomes "date time zone" when present and an empty string when
        // absent. The zone suffix is appended whenever that excision exists.
        if (shippingContainer.excisionRight != null) {
            excisionDateString = getAsDateString(shippingContainer.excisionRight?.date)
            excisionTimeString = getAsTimeString(shippingContainer.excisionRight?.date) + getTimeZone(caseModel)
            excisionTimeRight = "$excisionDateString $excisionTimeString"
        } else {
            excisionTimeRight = ""
        }

        // excisionDateString and excisionTimeString are reused for the left side. The right side's
        // text was already copied into excisionTimeRight, so overwriting them does not change it.
        val excisionTimeLeft = if (shippingContainer.excisionLeft != null) {
            excisionDateString = getAsDateString(shippingContainer.excisionLeft?.date)
            excisionTimeString = getAsTimeString(shippingContainer.excisionLeft?.date) + getTimeZone(caseModel)
            "$excisionDateString $excisionTimeString"
        } else {
            ""
        }

        // The ordinal is passed twice: once as this string and once as the raw value near the end
        // of the argument list.
        val levelNumber = shippingContainer.ordinal.toString()

        // Keeps container items whose type isVCAPart() and joins their codes with commas. Two
        // parts with codes A and B give "A,B"; no parts give an empty string.
        val vcaContainerCodeList = shippingContainer.containerItems
            .filter { it.containerItemType.isVCAPart() }
            .map { it.containerItemType.code }
            .joinToString(",") { it.toString() }

        val label = String.format(
            labelData, caseModel.donorId,
            caseModel.abo.description, excisionTimeRight, excisionTimeLeft, levelNumber,
            caseModel.donorId, vcaContainerCodeList,
            shippingContainer.ordinal, numLabels
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Prints VCA labels 2A, 2B, 3 and 4 in one three-inch batch, in that order. None of them takes
     * a copy count; each passes a fixed 1.
     */
    override fun printVCAShippingLabels234(caseModel: CaseModel, shippingContainer: ShippingContainer, opo: OPO) {
        PrintingService.startPrintBatch()
        printVCAShippingLabel2A(caseModel, shippingContainer)
        printVCAShippingLabel2B(caseModel, shippingContainer)
        printVCAShippingLabel3(caseModel, shippingContainer, opo)
        printVCAShippingLabel4(caseModel, shippingContainer)
        PrintingService.executeBatchPrint(context, LabelConstants.THREE_INCH_LABEL)
    }

    /**
     * A block turns solid only when the item is present and has been scanned. The !! relies on
     * getItem returning the item whenever hasItem is true for the same type.
     */
    override fun printVCAShippingLabel2A(caseModel: CaseModel, shippingContainer: ShippingContainer): String {
        var spleenBlock = LabelConstants.HOLLOW_BLOCK
        var globalBlock = LabelConstants.HOLLOW_BLOCK
        var nodesBlock = LabelConstants.HOLLOW_BLOCK
        var otherBlock = LabelConstants.HOLLOW_BLOCK
        var bloodBlock = LabelConstants.HOLLOW_BLOCK
        var documentationBlock = LabelConstants.HOLLOW_BLOCK

        if (shippingContainer.hasItem(ContainerItemType.SPLEEN) && shippingContainer.getItem(
                ContainerItemType.SPLEEN
            )!!.hasBeenScanned
        ) {
            spleenBlock = LabelConstants.SOLID_BLOCK
        }
        if (shippingContainer.hasItem(ContainerItemType.VESSELS) && shippingContainer.getItem(
                ContainerItemType.VESSELS
            )!!.hasBeenScanned
        ) {
            // The vessels item drives the block named globalBlock.
            globalBlock = LabelConstants.SOLID_BLOCK
        }
        if (shippingContainer.hasItem(ContainerItemType.NODES) && shippingContainer.getItem(
                ContainerItemType.NODES
            )!!.hasBeenScanned
        ) {
            nodesBlock = LabelConstants.SOLID_BLOCK

        }
        if (shippingContainer.hasItem(ContainerItemType.BLOOD) && shippingContainer.getItem(
                ContainerItemType.BLOOD
            )!!.hasBeenScanned
        ) {
            bloodBlock = LabelConstants.SOLID_BLOCK
        }
        if (shippingContainer.hasItem(ContainerItemType.DOCUMENTATION) && shippingContainer.getItem(
                ContainerItemType.DOCUMENTATION
            )!!.hasBeenScanned
        ) {
            documentationBlock = LabelConstants.SOLID_BLOCK
        }
        if (shippingContainer.hasItem(ContainerItemType.OTHER) && shippingContainer.getItem(
                ContainerItemType.OTHER
            )!!.hasBeenScanned
        ) {
            otherBlock = LabelConstants.SOLID_BLOCK
        }

        val labelData = labelAssetRetriever.retrieveVCASL2A()
        // Argument order: spleen, nodes, documentation, vessels (globalBlock), blood and other
        // blocks, then the container ordinal and a fixed copy count of 1.
        val label = String.format(
            labelData, spleenBlock, nodesBlock,
            documentationBlock, globalBlock, bloodBlock, otherBlock,
            shippingContainer.ordinal, 1
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Lists the first three VCA parts of the container, each with a block showing whether it was
     * scanned. Parts beyond the third are not printed.
     */
    override fun printVCAShippingLabel2B(caseModel: CaseModel, shippingContainer: ShippingContainer): String {
        var hollowBlock = LabelConstants.HOLLOW_BLOCK
        val solidBlock = LabelConstants.SOLID_BLOCK

        val vcaContainerItemList = shippingContainer.containerItems.filter { it.containerItemType.isVCAPart() }

        // An item reads "description: otherDescription" when it has extra text, and just the type
        // description otherwise. A single part with otherDescription "x" gives vcaItem1
        // "<description>: x", with vcaItem2 and vcaItem3 empty.
        val vcaItem1 =
            if (vcaContainerItemList.isNotEmpty()) {
                if (vcaContainerItemList[0].otherDescription.isNotEmpty()) {
                    "" + vcaContainerItemList[0].containerItemType.description + ": " + vcaContainerItemList[0].otherDescription
                } else {
                    vcaContainerItemList[0].containerItemType.description
                }
            } else {
                ""
            }
        val vcaItem2 =
            if (vcaContainerItemList.size >= 2) {
                if (vcaContainerItemList[1].otherDescription.isNotEmpty()) {
                    "" + vcaContainerItemList[1].containerItemType.description + ": " + vcaContainerItemList[1].otherDescription
                } else {
                    vcaContainerItemList[1].containerItemType.description
                }
            } else {
                ""
            }
        val vcaItem3 =
            if (vcaContainerItemList.size >= 3) {
                if (vcaContainerItemList[2].otherDescription.isNotEmpty()) {
                    "" + vcaContainerItemList[2].containerItemType.description + ": " + vcaContainerItemList[2].otherDescription
                } else {
                    vcaContainerItemList[2].containerItemType.description
                }
            } else {
                ""
            }

        val labelData = labelAssetRetriever.retrieveVCASL2B()
        // For a slot with no item, both the block and the text are empty strings, so unused slots
        // print nothing. Otherwise the block is solid when that part was scanned and hollow when
        // not.
        val label = String.format(
            labelData,
            if (vcaItem1.isEmpty()) "" else if (vcaContainerItemList.isNotEmpty() && vcaContainerItemList[0].hasBeenScanned) solidBlock else hollowBlock,
            if (vcaItem1.isEmpty()) "" else vcaItem1,
            if (vcaItem2.isEmpty()) "" else if (vcaContainerItemList.size >= 2 && vcaContainerItemList[1].hasBeenScanned) solidBlock else hollowBlock,
            if (vcaItem2.isEmpty()) "" else vcaItem2,
            if (vcaItem3.isEmpty()) "" else if (vcaContainerItemList.size >= 3 && vcaContainerItemList[2].hasBeenScanned) solidBlock else hollowBlock,
            if (vcaItem3.isEmpty()) "" else vcaItem3,
            shippingContainer.ordinal, 1
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Unlike organ label 3, neither ice time is required here. Missing ice times, dates or
     * initials print as empty strings, and the zone, computed once, is added only to non-empty
     * times.
     */
    override fun printVCAShippingLabel3(caseModel: CaseModel, shippingContainer: ShippingContainer, opo: OPO): String {
        val iceTime1 = shippingContainer.iceTime1
        val iceTime1Initials = iceTime1?.initials
        val iceTime1DateString = getAsDateString(iceTime1?.date)
        val iceTime1TimeString = getAsTimeString(iceTime1?.date)
        val iceTime2 = shippingContainer.iceTime2
        val iceTime2Initials = iceTime2?.initials
        val iceTime2DateString = getAsDateString(iceTime2?.date)
        val iceTime2TimeString = getAsTimeString(iceTime2?.date)
        val timeZone = getTimeZone(caseModel)

        val labelData = labelAssetRetriever.retrieveVCASL3()

        val label = String.format(
            labelData, if (iceTime1DateString.isEmpty()) "" else iceTime1DateString,
            if (iceTime1TimeString.isNotEmpty()) iceTime1TimeString + timeZone else "",
            if (iceTime1Initials.isNullOrBlank()) "" else iceTime1Initials,
            if (iceTime2DateString.isEmpty()) "" else iceTime2DateString,
            if (iceTime2TimeString.isNotEmpty()) iceTime2TimeString + timeZone else "",
            if (iceTime2Initials.isNullOrBlank()) "" else iceTime2Initials,
            opo.code, opo.phoneNumber, opo.name,
            shippingContainer.ordinal, 1
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * VCA label 4 encodes the scanned contents in a semicolon-separated description: fixed codes
     * for scanned VCA part types, and scan codes for every other scanned item.
     */
    override fun printVCAShippingLabel4(caseModel: CaseModel, shippingContainer: ShippingContainer): String {

        // TODO: confirm correct mappings for all non-organ items (i.e. no scan-code).
        val lookupTableList = mutableListOf<String>()
        val otherList = mutableListOf<String>()

        // Each scanned VCA type adds its fixed code string to lookupTableList, in the order of
        // these checks.
        if (shippingContainer.hasScannedItem(ContainerItemType.VCA)) {
            lookupTableList.add("42")
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.UPPER_LIMB_LEFT)) {
            lookupTableList.add("90")
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.UPPER_LIMB_RIGHT)) {
            lookupTableList.add("91")
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.LOWER_LIMB_LEFT)) {
            lookupTableList.add("92")
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.LOWER_LIMB_RIGHT)) {
            lookupTableList.add("93")
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.MCGS)) {
            lookupTableList.add("94")
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.AB_WALL)) {
            lookupTableList.add("95")
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.GU)) {
            lookupTableList.add("96")
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.HEAD_AND_NECK)) {
            lookupTableList.add("97")
        }
        if (shippingContainer.hasScannedItem(ContainerItemType.OTHER_VCA)) {
            lookupTableList.add("98")
        }

        // Any scanned item whose type code, as a string, is not already in lookupTableList adds
        // its type's scanCode to otherList. Items are split by comparing code text, not by type.
        shippingContainer.containerItems
            .filter { it.hasBeenScanned && !lookupTableList.contains(it.containerItemType.code.toString()) }
            .forEach { otherList.add(it.containerItemType.scanCode.toString()) }

        val stringLookupList: String = lookupTableList.joinToString(",")
        val stringOtherList: String = otherList.joinToString(",")

        // Fields are donor ID, label code, the literal "42", the lookup list, the other list, ABO
        // via toString rather than description, and the container ordinal. Empty lists leave empty
        // slots such as ";;". With only VCA and upper limb left scanned, the lookup list is
        // "42,90".
        val description = String.format("%s;%s;%s;%s;%s;%s;%s",
            caseModel.donorId,
            BarcodeMessage.LABEL_CODE_SHIPPING_4,
            "42",
            stringLookupList,
            stringOtherList,
            caseModel.abo,
            shippingContainer.ordinal
        )

        val labelData = labelAssetRetriever.retrieveVCASL4()
        // The template gets the donor ID, the ordinal, the description built above and a fixed
        // copy count of 1.
        val label = String.format(
            labelData, caseModel.donorId, shippingContainer.ordinal, description, 1
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Builds one three-inch organ label per VCA part in the container, all from the same template.
     * It then prints them in list order within a single batch and returns them.
     */
    override fun printVCAOrganLabels(caseModel: CaseModel, shippingContainer: ShippingContainer, numLabels: Int): List<String> {
        PrintingService.startPrintBatch()
        val labels = mutableListOf<String>()

        val vcaPartsList =
            shippingContainer.containerItems.filter { it.containerItemType.isVCAPart() }

        // Each item is destructured into its first two components, used as the item type and its
        // description.
        for ((itemType, itemDescription) in vcaPartsList) {

            // MCGS parts print a fixed two-part name instead of the type description and item
            // description. Other parts print the type description, with a trailing colon when an
            // item description follows.
            val labelFormatString = if (itemType == ContainerItemType.MCGS) {
                val label = labelAssetRetriever.retrieveVCAOrganLabel()
                String.format(
                    label, caseModel.donorId, caseModel.abo.description,
                        "Musculoskeletal Composite", "Graft Segment",
                        shippingContainer.ordinal, caseModel.donorId,
                        caseModel.abo.description, itemType.code.toString(), shippingContainer.ordinal, numLabels)
            } else {
                val secondaryDescription = if (itemDescription.isNotEmpty()) {
                    "${itemType.description}:"
                } else {
                    itemType.description
                }
                val label = labelAssetRetriever.retrieveVCAOrganLabel()
                String.format(
                    label, caseModel.donorId, caseModel.abo.description,
                        secondaryDescription, itemDescription, shippingContainer.ordinal,
                        caseModel.donorId, caseModel.abo.description, itemType.code.toString(), shippingContainer.ordinal, numLabels)

            }
            labels.add(labelFormatString)
        }
            // Printing starts only after every label is built, so the returned list matches the
            // print order.
            labels.forEach {label ->
                PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
            }
        PrintingService.executeBatchPrint(context, LabelConstants.THREE_INCH_LABEL)

        return labels
    }

    /**
     * Prints the organ label for one container. The clamp date and time each appear twice in the
     * template, and the app version name is included.
     */
    override fun printOrganLabel(caseModel: CaseModel, shippingContainer: ShippingContainer, numLabels: Int): String {
        // TODO: refactor common date functions to Util class
        val clampDateString = getAsDateString(caseModel.clampDate)
        var clampTimeString = getAsTimeString(caseModel.clampDate)
        if (clampTimeString.isNotEmpty()) {
            clampTimeString += getTimeZone(caseModel)
        }

        val labelData = labelAssetRetriever.retrieveOrganLabel()
        val label = String.format(
            labelData, caseModel.donorId, caseModel.abo.description,
            clampDateString, clampTimeString, shippingContainer.description,
            caseModel.donorId, shippingContainer.scanCode, caseModel.abo.description,
            clampDateString, clampTimeString, BuildConfig.VERSION_NAME, numLabels
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Batch form of printOrganLabel over the same containers as printOrgansShippingLabel1: organ
     * type, state PLANNED or later, sorted by PRINT_COMPARATOR.
     */
    override fun printOrganLabels(caseModel: CaseModel, numLabels: Int): List<String> {
        // TODO: refactor common date functions to Util class
        val clampDateString = getAsDateString(caseModel.clampDate)
        var clampTimeString = getAsTimeString(caseModel.clampDate)
        if (clampTimeString.isNotEmpty()) {
            clampTimeString += getTimeZone(caseModel)
        }
        PrintingService.startPrintBatch()

        val labelData = labelAssetRetriever.retrieveOrganLabel()

        val labels = caseModel.shippingContainers
            .filter { it.containerType == ContainerType.ORGAN && it.state >= ContainerState.PLANNED }
            .sortedWith(ContainerItemType.PRINT_COMPARATOR)
            .map { container ->
                String.format(
                    labelData, caseModel.donorId, caseModel.abo.description,
                    clampDateString, clampTimeString, container.description,
                    caseModel.donorId, container.scanCode, caseModel.abo.description,
                    clampDateString, clampTimeString, BuildConfig.VERSION_NAME, numLabels
                )
            }

        labels.forEach { label ->
            PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        }
        PrintingService.executeBatchPrint(context, LabelConstants.THREE_INCH_LABEL)
        return labels
    }

    /**
     * Two-inch blood tube label with ABO. The draw time gets the zone suffix only when present,
     * and the draw comment and initials are printed as stored.
     */
    override fun printBloodWithABO(caseModel: CaseModel, bloodDraw: BloodDraw, numLabels: Int): String {
        val bloodDrawDateString = getAsDateString(bloodDraw.drawUtcDateTime)
        val bloodDrawTimeString = getAsTimeString(bloodDraw.drawUtcDateTime)
        val fullTimeString = bloodDrawTimeString + if (bloodDrawTimeString.isNotEmpty()) {
            getTimeZone(caseModel)
        } else {
            ""
        }

        val labelData = labelAssetRetriever.retrieveBloodWithABO()

        val label = String.format(
            labelData, caseModel.donorId, caseModel.abo.description,
            getAsDateString(caseModel.dob), caseModel.donorInitials, caseModel.localId,
            bloodDrawDateString, fullTimeString, bloodDraw.comment, bloodDraw.initials,
            caseModel.donorId, caseModel.abo.description, numLabels
        )

        PrintingService.print(context, label, LabelConstants.TWO_INCH_LABEL)
        return label
    }

    /**
     * Same content as printBloodWithABO without either ABO field, so the template takes two fewer
     * arguments.
     */
    override fun printBloodWithoutABO(caseModel: CaseModel, bloodDraw: BloodDraw, numLabels: Int): String {
        val bloodDrawDateString = getAsDateString(bloodDraw.drawUtcDateTime)
        val bloodDrawTimeString = getAsTimeString(bloodDraw.drawUtcDateTime)
        val fullTimeString = bloodDrawTimeString + if (bloodDrawTimeString.isNotEmpty()) {
            getTimeZone(caseModel)
        } else {
            ""
        }

        val labelData = labelAssetRetriever.retrieveBloodWithoutABO()

        val label = String.format(
            labelData,
            caseModel.donorId,
            getAsDateString(caseModel.dob),
            caseModel.donorInitials,
            caseModel.localId,
            bloodDrawDateString,
            fullTimeString,
            bloodDraw.comment,
            bloodDraw.initials,
            caseModel.donorId, numLabels
        )

        PrintingService.print(context, label, LabelConstants.TWO_INCH_LABEL)
        return label
    }

    /**
     * The cultures label replaces the comment with the draw site and type, placed after the
     * initials.
     */
    override fun printCultures(caseModel: CaseModel, bloodDraw: BloodDraw, numLabels: Int): String {
        val bloodDrawDateString = getAsDateString(bloodDraw.drawUtcDateTime)
        val bloodDrawTimeString = getAsTimeString(bloodDraw.drawUtcDateTime)
        val fullTimeString = bloodDrawTimeString + if (bloodDrawTimeString.isNotEmpty()) {
            getTimeZone(caseModel)
        } else {
            ""
        }

        val labelData = labelAssetRetriever.retrieveCultures()

        val label = String.format(
            labelData, caseModel.donorId, caseModel.abo.description,
            getAsDateString(caseModel.dob), caseModel.donorInitials, caseModel.localId,
            bloodDrawDateString, fullTimeString, bloodDraw.initials, bloodDraw.site,
            bloodDraw.type, numLabels
        )

        PrintingService.print(context, label, LabelConstants.TWO_INCH_LABEL)
        return label
    }

    /**
     * Specimen label for non-blood draws. The label type picks a printed specimen name and a
     * two-digit type code, and both go into the template.
     */
    override fun printSpecimenLabel(
        caseModel: CaseModel,
        otherDraw: OtherDraw,
        numLabels: Int
    ): String {
        val drawDateString = getAsDateString(otherDraw.drawUtcDateTime)
        val drawTimeString =
            getAsTimeString(otherDraw.drawUtcDateTime) + if (getAsTimeString(otherDraw.drawUtcDateTime)
                    .isNotEmpty()
            ) {
                getTimeZone(caseModel)
            } else {
                ""
            }

        val typeOfSpecimen: String
        val typeCode: String

        // OTHER_BIOPSY and OTHER include the draw's own description. Any type not listed leaves
        // both the name and the code empty.
        when (otherDraw.labelTypeCode) {
            LabelType.NODE -> {
                typeOfSpecimen = "NODES"
                typeCode = "03"
            }
            LabelType.SPLEEN -> {
                typeOfSpecimen = "SPLEEN"
                typeCode = "04"
            }
            LabelType.NODE_AND_SPLEEN -> {
                typeOfSpecimen = "NODES & SPLEEN"
                typeCode = "10"
            }
            LabelType.LEFT_KIDNEY_BIOPSY -> {
                typeOfSpecimen = "Biopsy of LEFT KIDNEY"
                typeCode = "06"
            }
            LabelType.RIGHT_KIDNEY_BIOPSY -> {
                typeOfSpecimen = "Biopsy of RIGHT KIDNEY"
                typeCode = "05"
            }
            LabelType.LIVER_BIOPSY -> {
                typeOfSpecimen = "Biopsy of LIVER"
                typeCode = "07"
            }
            LabelType.OTHER_BIOPSY -> {
                typeOfSpecimen = "Biopsy: " + otherDraw.description
                typeCode = "09"
            }
            LabelType.OTHER -> {
                typeOfSpecimen = otherDraw.description
                typeCode = "08"
            }
            else -> {
                typeOfSpecimen = ""
                typeCode = ""
            }
        }

        val labelData = labelAssetRetriever.retrieveSpecimen()
        val label = String.format(
            labelData, caseModel.donorId, caseModel.abo.description,
            getAsDateString(caseModel.dob), caseModel.donorInitials, caseModel.localId,
            drawDateString, drawTimeString, otherDraw.initials,
            otherDraw.comment, typeOfSpecimen, caseModel.donorId, typeCode, numLabels
        )

        PrintingService.print(context, label, LabelConstants.THREE_INCH_LABEL)
        return label
    }

    /**
     * Prints a three-part vessel label, repeated numLabels times in one three-inch batch. The
     * storage wording depends on whether any listed infectious disease test is positive.
     */
    override fun printVesselLabels(
        opo: OPO,
        caseModel: CaseModel,
        otherDraw: OtherDraw,
        numLabels: Int
    ) {
        // idMap keeps one result per test type. When the case has two entries of the same type,
        // the later one wins.
        val idMap = HashMap<FieldType, InfectiousDisease>()
        var storeVessels = true
        // storeVessels starts true and turns false at the first positive result among the listed
        // tests. The && storeVessels guard stops further checks, so it cannot turn true again.
        // ANTI_HBC is not in the list, so its result is printed but never blocks storage.
        caseModel.infectiousDiseases.forEach { it ->

            if (it.typeCode in listOf(
                    FieldType.ANTI_HIV_I_II,
                    FieldType.HIV_AG_AB_COMBO,
                    FieldType.HIV_NAT, FieldType.HBSAG,
                    FieldType.HBV_NAT,
                    FieldType.ANTI_HCV,
                    FieldType.HCV_NAT
                ) &&
                storeVessels
            ) {
                storeVessels = (it.valueCode != InfectiousDiseaseValue.POSITIVE)
            }

            idMap[it.typeCode] = it
        }

        val useInstruct: String
        val storeInstruct: String
        val prohSaveInstruct: String

        // When storage is allowed, the use text carries the recovery date passed through
        // useFutureDate with 14. Otherwise a fixed do-not-store text is used.
        when (storeVessels) {
            true -> useInstruct =
                context.getString(R.string.ev_use_or_destroy, otherDraw.recoveryDate?.let { useFutureDate(it, 14) })
            else -> useInstruct = context.getString(R.string.ev_do_not_store)
        }

        when (storeVessels) {
            true -> storeInstruct = context.getString(R.string.ev_optn_policy, "ALLOWS")
            else -> storeInstruct = context.getString(R.string.ev_optn_policy, "PROHIBITS")
        }

        when (storeVessels) {
            true -> prohSaveInstruct = context.getString(R.string.ev_allow_storing_instruction)
            else -> prohSaveInstruct = context.getString(R.string.ev_prohibit_storing_instruction)
        }

        // The first part replaces resource placeholders with donor ID, ABO, recovery date, use
        // instructions, the OPO code for the ev_opo_name placeholder, the OPO phone, and the donor
        // ID for the barcode.
        val masterLabel = labelAssetRetriever.retrieveVessels1()
        val masterString = masterLabel.replace(
            context.getString(R.string.ev_donor_id),
            caseModel.donorId
        )
            .replace(
                context.getString(R.string.ev_abo),
                caseModel.abo.description
            )
            .replace(
                context.getString(R.string.ev_recovery_date),
                getAsDateString(otherDraw.recoveryDate)
            )
            .replace(
                context.getString(R.string.ev_use_instructions),
                useInstruct
            )
            .replace(
                context.getString(R.string.ev_opo_name),
                opo.code
            )
            .replace(
                context.getString(R.string.ev_opo_phone),
                opo.phoneNumber
            )
            .replace(
                context.getString(R.string.ev_donorid_barcode),
                caseModel.donorId
            )

        // The second part fills each test result through buildDiseaseString, so a test missing
        // from the case prints the BLANK description.
        val secondVesselLabelPart = labelAssetRetriever.retrieveVessels2()
        val secondMasterString = secondVesselLabelPart
            .replace(
                context.getString(R.string.ev_result_anti_hbc),
                buildDiseaseString(idMap, FieldType.ANTI_HBC)
            )
            .replace(
                context.getString(R.string.ev_result_anti_hiv_iii),
                buildDiseaseString(idMap, FieldType.ANTI_HIV_I_II)
            )
            .replace(
                context.getString(R.string.ev_result_hiv_agab_combo),
                buildDiseaseString(idMap, FieldType.HIV_AG_AB_COMBO)
            )
            .replace(
                context.getString(R.string.ev_result_hiv_nat),
                buildDiseaseString(idMap, FieldType.HIV_NAT)
            )
            .replace(
                context.getString(R.string.ev_result_hbsag),
                buildDiseaseString(idMap, FieldType.HBSAG)
            )
            .replace(
                context.getString(R.string.ev_result_hbv_nat),
                buildDiseaseString(idMap, FieldType.HBV_NAT)
            )
            .replace(
                context.getString(R.string.ev_result_anti_hcv),
                buildDiseaseString(idMap, FieldType.ANTI_HCV)
            )
            .replace(
                context.getString(R.string.ev_result_hcv_nat),
                buildDiseaseString(idMap, FieldType.HCV_NAT)
            )

        // The third part repeats the use instructions and adds the two storage lines and the risk
        // description from caseModel.highRisk.
        val thirdLabelPortion = labelAssetRetriever.retrieveVessels3()
        val thirdMasterString = thirdLabelPortion.replace(
            context.getString(R.string.ev_use_instructions),
            useInstruct
        )
            .replace(
                context.getString(R.string.ev_storage_instructions_line_one),
                storeInstruct
            )
            .replace(
                context.getString(R.string.ev_storage_instructions_line_two),
                prohSaveInstruct
            )
            .replace(
                context.getString(R.string.ev_phs_risk_indicator),
                caseModel.highRisk.description
            )

        // Each copy prints the three parts in order. 0..numLabels - 1 is empty for numLabels of 0
        // or less, which leaves an empty batch.
        PrintingService.startPrintBatch()
        (0..numLabels - 1).forEach { i ->
            PrintingService.print(context, masterString, LabelConstants.THREE_INCH_LABEL)
            PrintingService.print(context, secondMasterString, LabelConstants.THREE_INCH_LABEL)
            PrintingService.print(context, thirdMasterString, LabelConstants.THREE_INCH_LABEL)
        }
        PrintingService.executeBatchPrint(context, LabelConstants.THREE_INCH_LABEL)
    }

    /**
     * Returns the description of the recorded value for fieldType. It falls back to
     * InfectiousDiseaseValue.BLANK when the test is absent or its value code is null.
     */
    private fun buildDiseaseString(
        idMap: HashMap<FieldType, InfectiousDisease>,
        fieldType: FieldType
    ): String {
        val it = idMap[fieldType]
        return if (it != null) {
            if (it.valueCode?.description != null) {
                it.valueCode.description
            } else {
                InfectiousDiseaseValue.BLANK.description
            }
        } else {
            InfectiousDiseaseValue.BLANK.description
        }
    }

    /**
     * Returns a space plus the zone abbreviation for the case's time zone, or an empty string when
     * the case has none. The entry is found by matching timeZoneId to the zone ID; first throws
     * NoSuchElementException when no TransNetTimeZone matches.
     */
    private fun getTimeZone(caseModel: CaseModel): String {
        val observedTimeZone = caseModel.timeZone
        if (observedTimeZone != null) {
            val zone = TransNetTimeZone.values().first {
                it.timeZoneId == observedTimeZone.id
            }
            // Daylight time is checked for the current moment via Date(), not for the time being
            // printed. The dst abbreviation is used only when that moment is in daylight time and
            // the case observes DST; otherwise std is used.
            return " " + if (observedTimeZone.inDaylightTime(Date())) {
                if (caseModel.isDstObserved) {
                    zone.dst
                } else {
                    zone.std
                }
            } else {
                zone.std
            }
        }

        return ""
    }

    /**
     * Copies the case's containers into a new ArrayList, so the case's own list is not changed. It
     * removes each container for which PlannedContainersPrintOrderFilter returns true, then sorts
     * the rest with PRINT_COMPARATOR.
     */
    private fun getPlannedContainersInPrintOrder(caseModel: CaseModel): List<ShippingContainer> {
        val plannedContainersInPrintOrder = ArrayList(caseModel.shippingContainers)
        plannedContainersInPrintOrder.removeAll{ PlannedContainersPrintOrderFilter(it) }
        plannedContainersInPrintOrder.sortWith(ContainerItemType.PRINT_COMPARATOR)
        return plannedContainersInPrintOrder
    }
}
