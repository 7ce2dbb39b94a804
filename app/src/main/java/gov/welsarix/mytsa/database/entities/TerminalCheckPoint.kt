package gov.welsarix.mytsa.database.entities

import java.util.HashMap

/**
 * precheckHours and parentTerminalId are nullable, so callers must handle both missing.
 */
data class TerminalCheckPoint(val terminalCheckpointId: Int,
                         val checkPointName: String?,
                         val precheckHours: HashMap<Int, String>?,
                         val parentTerminalId : Int?)
