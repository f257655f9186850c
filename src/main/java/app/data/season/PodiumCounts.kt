/*
 * Holds nullable gold, silver and bronze counts for world cup, world championship and Olympic
 * podiums, exposed only through read-only getters. Null means the count was not provided, and
 * AthleteSummary2 reads it as zero.
 */
package app.data.season

class PodiumCounts {

    val wcGold: Int? get() = WC_O_P_G
    val wcSilver: Int? get() = WC_O_P_S
    val wcBronze: Int? get() = WC_O_P_B
    val wchGold: Int? get() = WCH_O_P_G
    val wchSilver: Int? get() = WCH_O_P_S
    val wchBronze: Int? get() = WCH_O_P_B
    val owgGold: Int? get() = OWG_O_P_G
    val owgSilver: Int? get() = OWG_O_P_S
    val owgBronze: Int? get() = OWG_O_P_B

    private var ALL_I_P_G: Int? = null
    private var WC_O_P_G: Int? = null
    private var WC_O_P_S: Int? = null
    private var WC_O_P_B: Int? = null
    private var WCH_O_P_G: Int? = null
    private var WCH_O_P_S: Int? = null
    private var WCH_O_P_B: Int? = null
    private var OWG_O_P_G: Int? = null
    private var OWG_O_P_S: Int? = null
    private var OWG_O_P_B: Int? = null

}
