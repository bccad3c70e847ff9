/*
 * Builds absolute request URLs by appending a path, and sometimes query parameters, straight onto
 * a shared base URL with no separator added, so the base must end with a slash. Query values are
 * inserted exactly as given and are not URL-encoded.
 */
package org.pelvenix.ett.app.legacy.network

object EndPoints {
    /**
     * Must be assigned before any method runs, or the lateinit read throws; it is read on every
     * call, so reassigning it redirects later URLs.
     */
    lateinit var baseUrl: String

    fun auth() = "${baseUrl}auth"
    fun token() = "${baseUrl}token"
    fun refreshTransplantCenters() = "${baseUrl}transplantcenters"
    fun refreshOPOs() = "${baseUrl}opos"
    fun refreshUsers() = "${baseUrl}users"
    fun checkCaseBackup(donorId: String, opoCode: String) = "${baseUrl}backup?donorId=${donorId}&opoCode=${opoCode}"
    fun backup() = "${baseUrl}backup"
    fun donorData() = "${baseUrl}donordata"
    fun uploadCase() = "${baseUrl}case"
    fun createRemoteValidation() = "${baseUrl}remotevalidation"
    fun getRemoteValidation(code: String) = "${baseUrl}remotevalidation?remoteValidationCode=${code}"
    fun postAuditLogs() = "${baseUrl}auditLog"
    fun shipOrgan() = "${baseUrl}organInfo"
    fun shipTissueVessel() = "${baseUrl}tissuevessel"
    fun repackage(donorId: String, opoCode: String, opoType: String) = "${baseUrl}casedetails?donorId=${donorId}&opoCode=${opoCode}&opoType=${opoType}"
    /**
     * Yields the same URL as checkCaseBackup for the same arguments.
     */
    fun restore(donorId: String, opoCode: String) = "${baseUrl}backup?donorId=${donorId}&opoCode=${opoCode}"
    fun getWifiTransfer(donorId: String, opoCode: String, opoType: String) = "${baseUrl}transientcase?donorId=${donorId}&opoCode=${opoCode}&opoType=${opoType}"
    fun sendWifiTransfer() = "${baseUrl}transientcase"
    /**
     * Same URL as getWifiTransfer for the same arguments.
     */
    fun deleteWifiTransfer(donorId: String, opoCode: String, opoType: String) = "${baseUrl}transientcase?donorId=${donorId}&opoCode=${opoCode}&opoType=${opoType}"
    fun importCase(donorId: String) = "${baseUrl}importdonor?donorId=${donorId}"
}
