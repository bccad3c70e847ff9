/*
 * Declares the label and document printing operations the app calls, each taking the case model
 * plus whatever draw, container, OPO, description or preference data that label needs. Most take a
 * numLabels count, but several tissue, vessel and VCA shipping labels take none. Return types
 * split three ways: list-of-String methods produce several results, String methods produce one,
 * and methods with no return value give the caller nothing back to inspect.
 * PrintOrganLabelsPresenter calls printSpecimenLabel, printVesselLabels and printVCADocumentation
 * through this interface.
 */
package org.pelvenix.ett.app.printing

import org.pelvenix.ett.app.domain.model.BloodDraw
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.MiscIdPrefs
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.model.OtherDraw
import org.pelvenix.ett.app.domain.model.ShippingContainer

interface Printable {
    /**
     * Takes no container argument; only the case model and the count are passed in.
     */
    fun printOrganLabels(caseModel: CaseModel, numLabels: Int): List<String>
    fun printOrganLabel(caseModel: CaseModel, shippingContainer: ShippingContainer, numLabels: Int): String
    fun printDocumentation(caseModel: CaseModel, numLabels: Int): List<String>
    fun printBloodWithABO(caseModel: CaseModel, bloodDraw: BloodDraw, numLabels: Int): String
    fun printBloodWithoutABO(caseModel: CaseModel, bloodDraw: BloodDraw, numLabels: Int): String
    fun printSpecimenLabel(caseModel: CaseModel, otherDraw: OtherDraw, numLabels: Int): String
    fun printOrganShippingLabel1(caseModel: CaseModel, shippingContainer: ShippingContainer, numLabels: Int): String
    fun printPumpLabels23(caseModel: CaseModel, shippingContainer: ShippingContainer, description: String, numLabels: Int): String
    fun printOrganShippingLabel2(caseModel: CaseModel, shippingContainer: ShippingContainer, description: String, numLabels: Int): String
    fun printPumpLabel4(caseModel: CaseModel, shippingContainer: ShippingContainer, opo: OPO, numLabels: Int): String
    fun printOrganShippingLabel3(caseModel: CaseModel, shippingContainer: ShippingContainer, opo: OPO, numLabels: Int): String
    fun printOrganShippingLabel4(caseModel: CaseModel, shippingContainer: ShippingContainer, opo: OPO, numLabels: Int): String
    fun printDonorIDLabel(caseModel: CaseModel, numLabels: Int): String
    fun printMiscIDLabel(caseModel: CaseModel, prefs: MiscIdPrefs, numLabels: Int): String
    /**
     * The only method with no CaseModel parameter; the caller passes the label text directly along
     * with the count.
     */
    fun printMiscExtIdLabel(labelString: String, numLabels: Int): String
    /**
     * Returns nothing, so callers such as PrintOrganLabelsPresenter.printVesselLabels receive
     * Unit; the OPO comes first here, unlike the other OPO-taking methods, where it follows the
     * container.
     */
    fun printVesselLabels(opo: OPO, caseModel: CaseModel, otherDraw: OtherDraw, numLabels: Int)
    fun printCultures(caseModel: CaseModel, bloodDraw: BloodDraw, numLabels: Int): String
    fun printPumpLabels234(caseModel: CaseModel, shippingContainer: ShippingContainer, opo: OPO, otherDescription: String, numLabels: Int)

    fun printOrganShippingLabel234(caseModel: CaseModel, shippingContainer: ShippingContainer, opo: OPO, otherDescription: String, numLabels: Int)

    fun printOrgansShippingLabel1(caseModel: CaseModel, numLabels: Int): List<String>

    // VCA, tissue and vessel labels
    fun printVCAOrganLabels(caseModel: CaseModel, shippingContainer: ShippingContainer, numLabels: Int): List<String>
    /**
     * Takes only the case model, with no container or count, unlike the other tissue and vessel
     * labels.
     */
    fun printTissueVesselShippingLabel1(caseModel: CaseModel): String
    fun printTissueVesselShippingLabel23(caseModel: CaseModel, shippingContainer: ShippingContainer, description: String): String
    fun printTissueVesselShippingLabel234(caseModel: CaseModel, shippingContainer: ShippingContainer, opo: OPO, description: String)
    fun printTissueVesselShippingLabel4(caseModel: CaseModel, shippingContainer: ShippingContainer, opo: OPO): String
    fun printVCAShippingLabel1(caseModel: CaseModel, shippingContainer: ShippingContainer, numLabels: Int): String
    fun printVCAShippingLabel2A(caseModel: CaseModel, shippingContainer: ShippingContainer): String
    fun printVCAShippingLabel2B(caseModel: CaseModel, shippingContainer: ShippingContainer): String
    fun printVCAShippingLabel3(caseModel: CaseModel, shippingContainer: ShippingContainer, opo: OPO): String
    fun printVCAShippingLabel4(caseModel: CaseModel, shippingContainer: ShippingContainer): String
    fun printVCAShippingLabels234(caseModel: CaseModel, shippingContainer: ShippingContainer, opo: OPO)
    /**
     * Returns a single String, unlike printDocumentation, which returns a list; the presenter
     * always passes a count of 1.
     */
    fun printVCADocumentation(caseModel: CaseModel, numLabels: Int): String
    fun printTissueVesselDocumentation(caseModel: CaseModel, description: String, numLabels: Int): String
}
