/*
 * Nests one BackupCase under the caseBackup key, giving {"caseBackup": {...}}.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BackupCaseWrapper (
    @Expose @SerializedName("caseBackup") val backupCase: BackupCase
)
