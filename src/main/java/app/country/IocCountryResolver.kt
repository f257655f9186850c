/*
 * Turns three-letter team codes into display data for a country: a localized name, a name in the
 * country's own language, two kinds of flag drawable, and a sorted list of all known names. A
 * small table of special team codes is built with the instance and checked first by both flag
 * lookups and by getCountryName, so those codes never reach the country tables in those methods.
 * Names are resolved in steps: the injected converter's iocToAlpha3Codes map rewrites the code
 * when it has an entry, alpha2Codes turns the result into a two-letter region code, and
 * java.util.Locale supplies the name in the device language, with countryNames as the English
 * fallback. The two name tables are lazy, so they are built on the first name request and then
 * shared by every later call on the instance, while the flag lookups match only the code exactly
 * as given. For an unknown code, the flag lookups return 0 and getCountryName returns the code
 * itself.
 */
package app.country
import com.belvolin.app.R

import app.di.BaseApplication
import java.text.Collator
import java.util.Locale

class IocCountryResolver(
    private val iocCountryCodeConverter: ContextBootstrap,
    val context: BaseApplication
) {
    /**
     * English names keyed by three-letter team code, built once on first access through value.
     * Kotlin's default lazy is synchronized, so concurrent first calls still build it only once.
     * The table serves two purposes: it is the last fallback in getCountryName, and its key set is
     * the complete list that getCountryNames walks. A code added here therefore shows up in the
     * sign-up list even if no flag or alpha-2 entry exists for it.
     */
    private val countryNames: Lazy<HashMap<String, String>> = lazy {
        // HashMap iteration order is unspecified, so getCountryNames sorts its output and callers
        // must not rely on the order of the keys.
        hashMapOf(
            "AFG" to "Afghanistan",
            "ALB" to "Albania",
            "ALG" to "Algeria",
            "ASA" to "American Samoa",
            "AND" to "Andorra",
            "ANG" to "Angola",
            "ANT" to "Antigua and Barbuda",
            "ARG" to "Argentina",
            "ARM" to "Armenia",
            "ARU" to "Aruba",
            "AUS" to "Australia",
            "AUT" to "Austria",
            "AZE" to "Azerbaijan",
            "BAH" to "Bahamas",
            "BAN" to "Bangladesh",
            "BAR" to "Barbados",
            "BDI" to "Burundi",
            "BEL" to "Belgium",
            "BEN" to "Benin",
            "BER" to "Bermuda",
            "BHU" to "Bhutan",
            "BIH" to "Bosnia and Herzegovina",
            "BIZ" to "Belize",
            "BLR" to "Belarus",
            "BOL" to "Bolivia",
            "BOT" to "Botswana",
            "BRA" to "Brazil",
            "BRN" to "Bahrain",
            "BRU" to "Brunei Darussalam",
            "BUL" to "Bulgaria",
            "BUR" to "Burkina Faso",
            "CAF" to "Central African Republic",
            "CAM" to "Cambodia",
            "CAN" to "Canada",
            "CGO" to "Congo",
            "CHA" to "Chad",
            "CHI" to "Chile",
            "CHN" to "China",
            "CIV" to "Cote d'Ivoire",
            "CMR" to "Cameroon",
            "COD" to "Democratic Republic of the Congo",
            "COK" to "Cook Islands",
            "COL" to "Colombia",
            "COM" to "Comoros",
            "CPV" to "Cabo Verde",
            "CRC" to "Costa Rica",
            "CRO" to "Croatia",
            "CUB" to "Cuba",
            "CYP" to "Cyprus",
            "CZE" to "Czech Republic",
            "DEN" to "Denmark",
            "DJI" to "Djibouti",
            "DMA" to "Dominica",
            "DOM" to "Dominican Republic",
            "ECU" to "Ecuador",
            "EGY" to "Egypt",
            "ERI" to "Eritrea",
            "ESA" to "El Salvador",
            "ESP" to "Spain",
            "EST" to "Estonia",
            "ETH" to "Ethiopia",
            "FIJ" to "Fiji",
            "FIN" to "Finland",
            "FRA" to "France",
            "FSM" to "Micronesia",
            "GAB" to "Gabon",
            "GAM" to "Gambia",
            "GBR" to "Great Britain",
            "GBS" to "Guinea-Bissau",
            "GEO" to "Georgia",
            "GEQ" to "Equatorial Guinea",
            "GER" to "Germany",
            "GHA" to "Ghana",
            "GRE" to "Greece",
            "GRN" to "Grenada",
            "GUA" to "Guatemala",
            "GUI" to "Guinea",
            "GUM" to "Guam",
            "GUY" to "Guyana",
            "HAI" to "Haiti",
            "HKG" to "Hong Kong",
            "HON" to "Honduras",
            "HUN" to "Hungary",
            "INA" to "Indonesia",
            "IND" to "India",
            "IRI" to "Iran",
            "IRL" to "Ireland",
            "IRQ" to "Iraq",
            "ISL" to "Iceland",
            "ISR" to "Israel",
            "ITA" to "Italy",
            "IVB" to "Virgin Islands",
            "JAM" to "Jamaica",
            "JOR" to "Jordan",
            "JPN" to "Japan",
            "KAZ" to "Kazakhstan",
            "KEN" to "Kenya",
            "KGZ" to "Kyrgyzstan",
            "KIR" to "Kiribati",
            "KOR" to "South Korea",
            "KOS" to "Kosovo",
            "KSA" to "Saudi Arabia",
            "KUW" to "Kuwait",
            "LAO" to "Laos",
            "LAT" to "Latvia",
            "LBA" to "Libya",
            "LBN" to "Lebanon",
            "LBR" to "Liberia",
            "LCA" to "Saint Lucia",
            "LES" to "Lesotho",
            "LIE" to "Liechtenstein",
            "LTU" to "Lithuania",
            "LUX" to "Luxembourg",
            "MAC" to "Macau",
            "MAD" to "Madagascar",
            "MAR" to "Morocco",
            "MAS" to "Malaysia",
            "MAW" to "Malawi",
            "MDA" to "Moldova",
            "MDV" to "Maldives",
            "MEX" to "Mexico",
            "MGL" to "Mongolia",
            "MHL" to "Marshall Islands",
            "MKD" to "North Macedonia",
            "MLI" to "Mali",
            "MLT" to "Malta",
            "MNE" to "Montenegro",
            "MON" to "Monaco",
            "MOZ" to "Mozambique",
            "MRI" to "Mauritius",
            "MTN" to "Mauritania",
            "MYA" to "Myanmar",
            "NAM" to "Namibia",
            "NCA" to "Nicaragua",
            "NED" to "Netherlands",
            "NEP" to "Nepal",
            "NIG" to "Niger",
            "NGR" to "Nigeria",
            "NOR" to "Norway",
            "NRU" to "Nauru",
            "NZL" to "New Zealand",
            "OMA" to "Oman",
            "PAK" to "Pakistan",
            "PAN" to "Panama",
            "PAR" to "Paraguay",
            "PER" to "Peru",
            "PHI" to "Philippines",
            "PLE" to "Palestine",
            "PLW" to "Palau",
            "PNG" to "Papua New Guinea",
            "POL" to "Poland",
            "POR" to "Portugal",
            "PRK" to "North Korea",
            "PUR" to "Puerto Rico",
            "QAT" to "Qatar",
            "ROU" to "Romania",
            "RSA" to "South Africa",
            "RUS" to "Russia",
            "RWA" to "Rwanda",
            "SAM" to "Samoa",
            "SEN" to "Senegal",
            "SEY" to "Seychelles",
            "SGP" to "Singapore",
            "SKN" to "Saint Kitts and Nevis",
            "SLE" to "Sierra Leone",
            "SLO" to "Slovenia",
            "SMR" to "San Marino",
            "SOL" to "Solomon Islands",
            "SOM" to "Somalia",
            "SRB" to "Serbia",
            "SRI" to "Sri Lanka",
            "STP" to "Sao Tome and Principe",
            "SUD" to "Sudan",
            "SUI" to "Switzerland",
            "SUR" to "Suriname",
            "SVK" to "Slovakia",
            "SWE" to "Sweden",
            "SWZ" to "Eswatini",
            "SYR" to "Syria",
            "TAN" to "Tanzania",
            "TGA" to "Tonga",
            "THA" to "Thailand",
            "TJK" to "Tajikistan",
            "TKM" to "Turkmenistan",
            "TLS" to "Timor-Leste",
            "TOG" to "Togo",
            "TPE" to "Chinese Taipei",
            "TTO" to "Trinidad and Tobago",
            "TUN" to "Tunisia",
            "TUR" to "Turkey",
            "TUV" to "Tuvalu",
            "UAE" to "United Arab Emirates",
            "UGA" to "Uganda",
            "UKR" to "Ukraine",
            "URU" to "Uruguay",
            "USA" to "United States",
            "UZB" to "Uzbekistan",
            "VAN" to "Vanuatu",
            "VEN" to "Venezuela",
            "VIE" to "Vietnam",
            "VIN" to "Saint Vincent and the Grenadines",
            "YEM" to "Yemen",
            "ZAM" to "Zambia",
            "ZIM" to "Zimbabwe"
        )
    }

    /**
     * Two-letter region codes keyed by the same three-letter team codes, for example "GER" to "DE"
     * and "SUI" to "CH". They are used to build a Locale whose display country gives the localized
     * name. getCountryName and getNativeName look this map up with the code after the converter
     * step, not necessarily the raw team code. A code with no entry here skips the Locale step
     * completely: getCountryName goes straight to countryNames, and getNativeName hands the whole
     * call to getCountryName.
     */
    private val alpha2Codes: Lazy<Map<String, String>> = lazy {
        // Each pair maps a team code to the region code Locale expects. A wrong value here
        // silently yields another country's name rather than a fallback, because any non-null
        // value is used as is.
        mapOf(
            "AFG" to "AF", "ALB" to "AL", "ALG" to "DZ", "ASA" to "AS", "AND" to "AD",
            "ANG" to "AO", "ANT" to "AG", "ARG" to "AR", "ARM" to "AM", "ARU" to "AW",
            "AUS" to "AU", "AUT" to "AT", "AZE" to "AZ", "BAH" to "BS", "BAN" to "BD",
            "BAR" to "BB", "BDI" to "BI", "BEL" to "BE", "BEN" to "BJ", "BER" to "BM",
            "BHU" to "BT", "BIH" to "BA", "BIZ" to "BZ", "BLR" to "BY", "BOL" to "BO",
            "BOT" to "BW", "BRA" to "BR", "BRN" to "BH", "BRU" to "BN", "BUL" to "BG",
            "BUR" to "BF", "CAF" to "CF", "CAM" to "KH", "CAN" to "CA", "CGO" to "CG",
            "CHA" to "TD", "CHI" to "CL", "CHN" to "CN", "CIV" to "CI", "CMR" to "CM",
            "COD" to "CD", "COK" to "CK", "COL" to "CO", "COM" to "KM", "CPV" to "CV",
            "CRC" to "CR", "CRO" to "HR", "CUB" to "CU", "CYP" to "CY", "CZE" to "CZ",
            "DEN" to "DK", "DJI" to "DJ", "DMA" to "DM", "DOM" to "DO", "ECU" to "EC",
            "EGY" to "EG", "ERI" to "ER", "ESA" to "SV", "ESP" to "ES", "EST" to "EE",
            "ETH" to "ET", "FIJ" to "FJ", "FIN" to "FI", "FRA" to "FR", "FSM" to "FM",
            "GAB" to "GA", "GAM" to "GM", "GBR" to "GB", "GBS" to "GW", "GEO" to "GE",
            "GEQ" to "GQ", "GER" to "DE", "GHA" to "GH", "GRE" to "GR", "GRN" to "GD",
            "GUA" to "GT", "GUI" to "GN", "GUM" to "GU", "GUY" to "GY", "HAI" to "HT",
            "HKG" to "HK", "HON" to "HN", "HUN" to "HU", "INA" to "ID", "IND" to "IN",
            "IRI" to "IR", "IRL" to "IE", "IRQ" to "IQ", "ISL" to "IS", "ISR" to "IL",
            "ITA" to "IT", "IVB" to "VG", "JAM" to "JM", "JOR" to "JO", "JPN" to "JP",
            "KAZ" to "KZ", "KEN" to "KE", "KGZ" to "KG", "KIR" to "KI", "KOR" to "KR",
            "KOS" to "XK", "KSA" to "SA", "KUW" to "KW", "LAO" to "LA", "LAT" to "LV",
            "LBA" to "LY", "LBN" to "LB", "LBR" to "LR", "LCA" to "LC", "LES" to "LS",
            "LIE" to "LI", "LTU" to "LT", "LUX" to "LU", "MAC" to "MO", "MAD" to "MG",
            "MAR" to "MA", "MAS" to "MY", "MAW" to "MW", "MDA" to "MD", "MDV" to "MV",
            "MEX" to "MX", "MGL" to "MN", "MHL" to "MH", "MKD" to "MK", "MLI" to "ML",
            "MLT" to "MT", "MNE" to "ME", "MON" to "MC", "MOZ" to "MZ", "MRI" to "MU",
            "MTN" to "MR", "MYA" to "MM", "NAM" to "NA", "NCA" to "NI", "NED" to "NL",
            "NEP" to "NP", "NIG" to "NE", "NGR" to "NG", "NOR" to "NO", "NRU" to "NR",
            "NZL" to "NZ", "OMA" to "OM", "PAK" to "PK", "PAN" to "PA", "PAR" to "PY",
            "PER" to "PE", "PHI" to "PH", "PLE" to "PS", "PLW" to "PW", "PNG" to "PG",
            "POL" to "PL", "POR" to "PT", "PRK" to "KP", "PUR" to "PR", "QAT" to "QA",
            "ROU" to "RO", "RSA" to "ZA", "RUS" to "RU", "RWA" to "RW", "SAM" to "WS",
            "SEN" to "SN", "SEY" to "SC", "SGP" to "SG", "SKN" to "KN", "SLE" to "SL",
            "SLO" to "SI", "SMR" to "SM", "SOL" to "SB", "SOM" to "SO", "SRB" to "RS",
            "SRI" to "LK", "STP" to "ST", "SUD" to "SD", "SUI" to "CH", "SUR" to "SR",
            "SVK" to "SK", "SWE" to "SE", "SWZ" to "SZ", "SYR" to "SY", "TAN" to "TZ",
            "TGA" to "TO", "THA" to "TH", "TJK" to "TJ", "TKM" to "TM", "TLS" to "TL",
            "TOG" to "TG", "TPE" to "TW", "TTO" to "TT", "TUN" to "TN", "TUR" to "TR",
            "TUV" to "TV", "UAE" to "AE", "UGA" to "UG", "UKR" to "UA", "URU" to "UY",
            "USA" to "US", "UZB" to "UZ", "VAN" to "VU", "VEN" to "VE", "VIE" to "VN",
            "VIN" to "VC", "YEM" to "YE", "ZAM" to "ZM", "ZIM" to "ZW"
        )
    }

    /**
     * Codes for teams that are not countries, built eagerly with the instance rather than lazily.
     * getFlagResId, getFlagIconResId and getCountryName all return from this table before any
     * other lookup, so adding a code here overrides whatever the country tables hold for it. "NAR"
     * and "IBU" share both name and drawable, and "RBU" uses its own code as its display name.
     */
    private val specialTeams = mapOf(
        "RBU" to SpecialTeam("RBU", R.drawable.flag_rbu),
        "ROC" to SpecialTeam("Russian Olympic Committee", R.drawable.flag_roc),
        "NAR" to SpecialTeam("Neutral Athlete", R.drawable.flag_neutral),
        "IBU" to SpecialTeam("Neutral Athlete", R.drawable.flag_neutral)
    )

    /**
     * Display name and drawable id for one special team. The same flagResId is returned by both
     * flag methods, so a special team gets its full flag drawable even where an icon is requested.
     */
    data class SpecialTeam(val name: String, val flagResId: Int)

    /**
     * Returns the flag drawable for a team code, or 0 when there is none. Because 0 is never a
     * valid Android resource id, callers must test for it before loading the drawable. The code is
     * matched exactly and case-sensitively, with no converter step, so "ger" gives 0 while "GER"
     * gives flag_germany. The set of codes here is not the same as countryNames: "GRL" has a flag
     * but no name entry, while codes such as "ASA", "HKG" and "MAC" have names but fall through to
     * 0.
     */
    fun getFlagResId(alpha3: String): Int {
        // Special teams short-circuit here, so a special code never reaches the when, even one
        // that also appears in it.
        specialTeams[alpha3]?.let { return it.flagResId }
        // Adding a country means adding a branch here as well as in getFlagIconResId, countryNames
        // and alpha2Codes; a code left out of this when simply returns 0.
        return when (alpha3) {
            "AFG" -> R.drawable.flag_afghanistan
            "ALB" -> R.drawable.flag_albania
            "ALG" -> R.drawable.flag_algeria
            "AND" -> R.drawable.flag_andorra
            "ANG" -> R.drawable.flag_angola
            "ANT" -> R.drawable.flag_antigua_and_barbuda
            "ARG" -> R.drawable.flag_argentina
            "ARM" -> R.drawable.flag_armenia
            "AUS" -> R.drawable.flag_australia
            "AUT" -> R.drawable.flag_austria
            "AZE" -> R.drawable.flag_azerbaijan
            "BAH" -> R.drawable.flag_bahamas
            "BAN" -> R.drawable.flag_bangladesh
            "BAR" -> R.drawable.flag_barbados
            "BDI" -> R.drawable.flag_burundi
            "BEL" -> R.drawable.flag_belgium
            "BEN" -> R.drawable.flag_benin
            "BHU" -> R.drawable.flag_bhutan
            "BIH" -> R.drawable.flag_bosnia_and_herzegovina
            "BIZ" -> R.drawable.flag_belize
            "BLR" -> R.drawable.flag_belarus
            "BOL" -> R.drawable.flag_bolivia
            "BOT" -> R.drawable.flag_botswana
            "BRA" -> R.drawable.flag_brazil
            "BRN" -> R.drawable.flag_bahrain
            "BRU" -> R.drawable.flag_brunei
            "BUL" -> R.drawable.flag_bulgaria
            "BUR" -> R.drawable.flag_burkina_faso
            "CAF" -> R.drawable.flag_central_african_republic
            "CAM" -> R.drawable.flag_cambodia
            "CAN" -> R.drawable.flag_canada
            "CGO" -> R.drawable.flag_congo
            "CHA" -> R.drawable.flag_chad
            "CHI" -> R.drawable.flag_chile
            "CHN" -> R.drawable.flag_china
            "CIV" -> R.drawable.flag_ivory_coast
            "CMR" -> R.drawable.flag_cameroon
            "COD" -> R.drawable.flag_democratic_republic_of_the_congo
            "COL" -> R.drawable.flag_colombia
            "COM" -> R.drawable.flag_comoros
            "CPV" -> R.drawable.flag_cape_verde
            "CRC" -> R.drawable.flag_costa_rica
            "CRO" -> R.drawable.flag_croatia
            "CUB" -> R.drawable.flag_cuba
            "CYP" -> R.drawable.flag_cyprus
            "CZE" -> R.drawable.flag_czech_republic
            "DEN" -> R.drawable.flag_denmark
            "DJI" -> R.drawable.flag_djibouti
            "DMA" -> R.drawable.flag_dominica
            "DOM" -> R.drawable.flag_dominican_republic
            "ECU" -> R.drawable.flag_ecuador
            "EGY" -> R.drawable.flag_egypt
            "ERI" -> R.drawable.flag_eritrea
            "ESA" -> R.drawable.flag_el_salvador
            "ESP" -> R.drawable.flag_spain
            "EST" -> R.drawable.flag_estonia
            "ETH" -> R.drawable.flag_ethiopia
            "FIJ" -> R.drawable.flag_fiji
            "FIN" -> R.drawable.flag_finland
            "FRA" -> R.drawable.flag_france
            "FSM" -> R.drawable.flag_federated_states_of_micronesia
            "GAB" -> R.drawable.flag_gabon
            "GAM" -> R.drawable.flag_gambia
            "GBR" -> R.drawable.flag_great_britain
            "GBS" -> R.drawable.flag_guinea_bissau
            "GEO" -> R.drawable.flag_georgia
            "GEQ" -> R.drawable.flag_equatorial_guinea
            "GER" -> R.drawable.flag_germany
            "GHA" -> R.drawable.flag_ghana
            "GRE" -> R.drawable.flag_greece
            "GRL" -> R.drawable.flag_greenland
            "GRN" -> R.drawable.flag_grenada
            "GUA" -> R.drawable.flag_guatemala
            "GUI" -> R.drawable.flag_guinea
            "GUY" -> R.drawable.flag_guyana
            "HAI" -> R.drawable.flag_haiti
            "HON" -> R.drawable.flag_honduras
            "HUN" -> R.drawable.flag_hungary
            "INA" -> R.drawable.flag_indonesia
            "IND" -> R.drawable.flag_india
            "IRI" -> R.drawable.flag_iran
            "IRL" -> R.drawable.flag_ireland
            "IRQ" -> R.drawable.flag_iraq
            "ISL" -> R.drawable.flag_iceland
            "ISR" -> R.drawable.flag_israel
            "ITA" -> R.drawable.flag_italy
            "JAM" -> R.drawable.flag_jamaica
            "JOR" -> R.drawable.flag_jordan
            "JPN" -> R.drawable.flag_japan
            "KAZ" -> R.drawable.flag_kazakhstan
            "KEN" -> R.drawable.flag_kenya
            "KGZ" -> R.drawable.flag_kyrgyzstan
            "KIR" -> R.drawable.flag_kiribati
            "KOR" -> R.drawable.flag_south_korea
            "KOS" -> R.drawable.flag_kosovo
            "KSA" -> R.drawable.flag_saudi_arabia
            "KUW" -> R.drawable.flag_kuwait
            "LAO" -> R.drawable.flag_laos
            "LAT" -> R.drawable.flag_latvia
            "LBA" -> R.drawable.flag_libya
            "LBN" -> R.drawable.flag_lebanon
            "LBR" -> R.drawable.flag_liberia
            "LCA" -> R.drawable.flag_saint_lucia
            "LES" -> R.drawable.flag_lesotho
            "LIE" -> R.drawable.flag_liechtenstein
            "LTU" -> R.drawable.flag_lithuania
            "LUX" -> R.drawable.flag_luxembourg
            "MAD" -> R.drawable.flag_madagascar
            "MAR" -> R.drawable.flag_morocco
            "MAS" -> R.drawable.flag_malaysia
            "MAW" -> R.drawable.flag_malawi
            "MDA" -> R.drawable.flag_moldova
            "MDV" -> R.drawable.flag_maldives
            "MEX" -> R.drawable.flag_mexico
            "MGL" -> R.drawable.flag_mongolia
            "MHL" -> R.drawable.flag_marshall_islands
            "MKD" -> R.drawable.flag_north_macedonia
            "MLI" -> R.drawable.flag_mali
            "MLT" -> R.drawable.flag_malta
            "MNE" -> R.drawable.flag_montenegro
            "MON" -> R.drawable.flag_monaco
            "MOZ" -> R.drawable.flag_mozambique
            "MRI" -> R.drawable.flag_mauritius
            "MTN" -> R.drawable.flag_mauritania
            "MYA" -> R.drawable.flag_myanmar
            "NAM" -> R.drawable.flag_namibia
            "NCA" -> R.drawable.flag_nicaragua
            "NED" -> R.drawable.flag_netherlands
            "NEP" -> R.drawable.flag_nepal
            "NGR" -> R.drawable.flag_nigeria
            "NIG" -> R.drawable.flag_niger
            "NOR" -> R.drawable.flag_norway
            "NRU" -> R.drawable.flag_nauru
            "NZL" -> R.drawable.flag_new_zealand
            "OMA" -> R.drawable.flag_oman
            "PAK" -> R.drawable.flag_pakistan
            "PAN" -> R.drawable.flag_panama
            "PAR" -> R.drawable.flag_paraguay
            "PER" -> R.drawable.flag_peru
            "PHI" -> R.drawable.flag_philippines
            "PLE" -> R.drawable.flag_palestine
            "PLW" -> R.drawable.flag_palau
            "PNG" -> R.drawable.flag_papua_new_guinea
            "POL" -> R.drawable.flag_poland
            "POR" -> R.drawable.flag_portugal
            "PRK" -> R.drawable.flag_north_korea
            "QAT" -> R.drawable.flag_qatar
            "ROU" -> R.drawable.flag_romania
            "RSA" -> R.drawable.flag_south_africa
            "RUS" -> R.drawable.flag_russia
            "RWA" -> R.drawable.flag_rwanda
            "SAM" -> R.drawable.flag_samoa
            "SEN" -> R.drawable.flag_senegal
            "SEY" -> R.drawable.flag_seychelles
            "SGP" -> R.drawable.flag_singapore
            "SKN" -> R.drawable.flag_saint_kitts_and_nevis
            "SLE" -> R.drawable.flag_sierra_leone
            "SLO" -> R.drawable.flag_slovenia
            "SMR" -> R.drawable.flag_san_marino
            "SOL" -> R.drawable.flag_solomon_islands
            "SOM" -> R.drawable.flag_somalia
            "SRB" -> R.drawable.flag_serbia
            "SRI" -> R.drawable.flag_sri_lanka
            "STP" -> R.drawable.flag_sao_tome_and_principe
            "SUD" -> R.drawable.flag_sudan
            "SUI" -> R.drawable.flag_switzerland
            "SUR" -> R.drawable.flag_suriname
            "SVK" -> R.drawable.flag_slovakia
            "SWE" -> R.drawable.flag_sweden
            "SWZ" -> R.drawable.flag_swaziland
            "SYR" -> R.drawable.flag_syria
            "TAN" -> R.drawable.flag_tanzania
            "TGA" -> R.drawable.flag_tonga
            "THA" -> R.drawable.flag_thailand
            "TJK" -> R.drawable.flag_tajikistan
            "TKM" -> R.drawable.flag_turkmenistan
            "TLS" -> R.drawable.flag_timor_leste
            "TOG" -> R.drawable.flag_togo
            "TPE" -> R.drawable.flag_taiwan
            "TTO" -> R.drawable.flag_trinidad_and_tobago
            "TUN" -> R.drawable.flag_tunisia
            "TUR" -> R.drawable.flag_turkey
            "TUV" -> R.drawable.flag_tuvalu
            "UAE" -> R.drawable.flag_united_arab_emirates
            "UGA" -> R.drawable.flag_uganda
            "UKR" -> R.drawable.flag_ukraine
            "URU" -> R.drawable.flag_uruguay
            "USA" -> R.drawable.flag_united_states
            "UZB" -> R.drawable.flag_uzbekistan
            "VAN" -> R.drawable.flag_vanuatu
            "VEN" -> R.drawable.flag_venezuela
            "VIE" -> R.drawable.flag_vietnam
            "VIN" -> R.drawable.flag_saint_vincent_and_the_grenadines
            "YEM" -> R.drawable.flag_yemen
            "ZAM" -> R.drawable.flag_zambia
            "ZIM" -> R.drawable.flag_zimbabwe
            else -> 0
        }
    }

    /**
     * Same lookup as getFlagResId but returns the ic_flag_ drawable named after the lower-cased
     * code, for example "FRA" to ic_flag_fra. The set of codes in its when matches getFlagResId's,
     * including "GRL", so the two methods give 0 for the same country codes. Special teams return
     * their full flag drawable from specialTeams rather than an ic_flag_ resource.
     */
    fun getFlagIconResId(alpha3: String): Int {
        // As in getFlagResId, special codes return before the country branches are considered.
        specialTeams[alpha3]?.let { return it.flagResId }
        // Exact, case-sensitive match on the raw code, with no converter step; unknown codes reach
        // the else branch.
        return when (alpha3) {
            "AFG" -> R.drawable.ic_flag_afg
            "ALB" -> R.drawable.ic_flag_alb
            "ALG" -> R.drawable.ic_flag_alg
            "AND" -> R.drawable.ic_flag_and
            "ANG" -> R.drawable.ic_flag_ang
            "ANT" -> R.drawable.ic_flag_ant
            "ARG" -> R.drawable.ic_flag_arg
            "ARM" -> R.drawable.ic_flag_arm
            "AUS" -> R.drawable.ic_flag_aus
            "AUT" -> R.drawable.ic_flag_aut
            "AZE" -> R.drawable.ic_flag_aze
            "BAH" -> R.drawable.ic_flag_bah
            "BAN" -> R.drawable.ic_flag_ban
            "BAR" -> R.drawable.ic_flag_bar
            "BDI" -> R.drawable.ic_flag_bdi
            "BEL" -> R.drawable.ic_flag_bel
            "BEN" -> R.drawable.ic_flag_ben
            "BHU" -> R.drawable.ic_flag_bhu
            "BIH" -> R.drawable.ic_flag_bih
            "BIZ" -> R.drawable.ic_flag_biz
            "BLR" -> R.drawable.ic_flag_blr
            "BOL" -> R.drawable.ic_flag_bol
            "BOT" -> R.drawable.ic_flag_bot
            "BRA" -> R.drawable.ic_flag_bra
            "BRN" -> R.drawable.ic_flag_brn
            "BRU" -> R.drawable.ic_flag_bru
            "BUL" -> R.drawable.ic_flag_bul
            "BUR" -> R.drawable.ic_flag_bur
            "CAF" -> R.drawable.ic_flag_caf
            "CAM" -> R.drawable.ic_flag_cam
            "CAN" -> R.drawable.ic_flag_can
            "CGO" -> R.drawable.ic_flag_cgo
            "CHA" -> R.drawable.ic_flag_cha
            "CHI" -> R.drawable.ic_flag_chi
            "CHN" -> R.drawable.ic_flag_chn
            "CIV" -> R.drawable.ic_flag_civ
            "CMR" -> R.drawable.ic_flag_cmr
            "COD" -> R.drawable.ic_flag_cod
            "COL" -> R.drawable.ic_flag_col
            "COM" -> R.drawable.ic_flag_com
            "CPV" -> R.drawable.ic_flag_cpv
            "CRC" -> R.drawable.ic_flag_crc
            "CRO" -> R.drawable.ic_flag_cro
            "CUB" -> R.drawable.ic_flag_cub
            "CYP" -> R.drawable.ic_flag_cyp
            "CZE" -> R.drawable.ic_flag_cze
            "DEN" -> R.drawable.ic_flag_den
            "DJI" -> R.drawable.ic_flag_dji
            "DMA" -> R.drawable.ic_flag_dma
            "DOM" -> R.drawable.ic_flag_dom
            "ECU" -> R.drawable.ic_flag_ecu
            "EGY" -> R.drawable.ic_flag_egy
            "ERI" -> R.drawable.ic_flag_eri
            "ESA" -> R.drawable.ic_flag_esa
            "ESP" -> R.drawable.ic_flag_esp
            "EST" -> R.drawable.ic_flag_est
            "ETH" -> R.drawable.ic_flag_eth
            "FIJ" -> R.drawable.ic_flag_fij
            "FIN" -> R.drawable.ic_flag_fin
            "FRA" -> R.drawable.ic_flag_fra
            "FSM" -> R.drawable.ic_flag_fsm
            "GAB" -> R.drawable.ic_flag_gab
            "GAM" -> R.drawable.ic_flag_gam
            "GBR" -> R.drawable.ic_flag_gbr
            "GBS" -> R.drawable.ic_flag_gbs
            "GEO" -> R.drawable.ic_flag_geo
            "GEQ" -> R.drawable.ic_flag_geq
            "GER" -> R.drawable.ic_flag_ger
            "GHA" -> R.drawable.ic_flag_gha
            "GRE" -> R.drawable.ic_flag_gre
            "GRL" -> R.drawable.ic_flag_grl
            "GRN" -> R.drawable.ic_flag_grn
            "GUA" -> R.drawable.ic_flag_gua
            "GUI" -> R.drawable.ic_flag_gui
            "GUY" -> R.drawable.ic_flag_guy
            "HAI" -> R.drawable.ic_flag_hai
            "HON" -> R.drawable.ic_flag_hon
            "HUN" -> R.drawable.ic_flag_hun
            "INA" -> R.drawable.ic_flag_ina
            "IND" -> R.drawable.ic_flag_ind
            "IRI" -> R.drawable.ic_flag_iri
            "IRL" -> R.drawable.ic_flag_irl
            "IRQ" -> R.drawable.ic_flag_irq
            "ISL" -> R.drawable.ic_flag_isl
            "ISR" -> R.drawable.ic_flag_isr
            "ITA" -> R.drawable.ic_flag_ita
            "JAM" -> R.drawable.ic_flag_jam
            "JOR" -> R.drawable.ic_flag_jor
            "JPN" -> R.drawable.ic_flag_jpn
            "KAZ" -> R.drawable.ic_flag_kaz
            "KEN" -> R.drawable.ic_flag_ken
            "KGZ" -> R.drawable.ic_flag_kgz
            "KIR" -> R.drawable.ic_flag_kir
            "KOR" -> R.drawable.ic_flag_kor
            "KOS" -> R.drawable.ic_flag_kos
            "KSA" -> R.drawable.ic_flag_ksa
            "KUW" -> R.drawable.ic_flag_kuw
            "LAO" -> R.drawable.ic_flag_lao
            "LAT" -> R.drawable.ic_flag_lat
            "LBA" -> R.drawable.ic_flag_lba
            "LBN" -> R.drawable.ic_flag_lbn
            "LBR" -> R.drawable.ic_flag_lbr
            "LCA" -> R.drawable.ic_flag_lca
            "LES" -> R.drawable.ic_flag_les
            "LIE" -> R.drawable.ic_flag_lie
            "LTU" -> R.drawable.ic_flag_ltu
            "LUX" -> R.drawable.ic_flag_lux
            "MAD" -> R.drawable.ic_flag_mad
            "MAR" -> R.drawable.ic_flag_mar
            "MAS" -> R.drawable.ic_flag_mas
            "MAW" -> R.drawable.ic_flag_maw
            "MDA" -> R.drawable.ic_flag_mda
            "MDV" -> R.drawable.ic_flag_mdv
            "MEX" -> R.drawable.ic_flag_mex
            "MGL" -> R.drawable.ic_flag_mgl
            "MHL" -> R.drawable.ic_flag_mhl
            "MKD" -> R.drawable.ic_flag_mkd
            "MLI" -> R.drawable.ic_flag_mli
            "MLT" -> R.drawable.ic_flag_mlt
            "MNE" -> R.drawable.ic_flag_mne
            "MON" -> R.drawable.ic_flag_mon
            "MOZ" -> R.drawable.ic_flag_moz
            "MRI" -> R.drawable.ic_flag_mri
            "MTN" -> R.drawable.ic_flag_mtn
            "MYA" -> R.drawable.ic_flag_mya
            "NAM" -> R.drawable.ic_flag_nam
            "NCA" -> R.drawable.ic_flag_nca
            "NED" -> R.drawable.ic_flag_ned
            "NEP" -> R.drawable.ic_flag_nep
            "NGR" -> R.drawable.ic_flag_ngr
            "NIG" -> R.drawable.ic_flag_nig
            "NOR" -> R.drawable.ic_flag_nor
            "NRU" -> R.drawable.ic_flag_nru
            "NZL" -> R.drawable.ic_flag_nzl
            "OMA" -> R.drawable.ic_flag_oma
            "PAK" -> R.drawable.ic_flag_pak
            "PAN" -> R.drawable.ic_flag_pan
            "PAR" -> R.drawable.ic_flag_par
            "PER" -> R.drawable.ic_flag_per
            "PHI" -> R.drawable.ic_flag_phi
            "PLE" -> R.drawable.ic_flag_ple
            "PLW" -> R.drawable.ic_flag_plw
            "PNG" -> R.drawable.ic_flag_png
            "POL" -> R.drawable.ic_flag_pol
            "POR" -> R.drawable.ic_flag_por
            "PRK" -> R.drawable.ic_flag_prk
            "QAT" -> R.drawable.ic_flag_qat
            "ROU" -> R.drawable.ic_flag_rou
            "RSA" -> R.drawable.ic_flag_rsa
            "RUS" -> R.drawable.ic_flag_rus
            "RWA" -> R.drawable.ic_flag_rwa
            "SAM" -> R.drawable.ic_flag_sam
            "SEN" -> R.drawable.ic_flag_sen
            "SEY" -> R.drawable.ic_flag_sey
            "SGP" -> R.drawable.ic_flag_sgp
            "SKN" -> R.drawable.ic_flag_skn
            "SLE" -> R.drawable.ic_flag_sle
            "SLO" -> R.drawable.ic_flag_slo
            "SMR" -> R.drawable.ic_flag_smr
            "SOL" -> R.drawable.ic_flag_sol
            "SOM" -> R.drawable.ic_flag_som
            "SRB" -> R.drawable.ic_flag_srb
            "SRI" -> R.drawable.ic_flag_sri
            "STP" -> R.drawable.ic_flag_stp
            "SUD" -> R.drawable.ic_flag_sud
            "SUI" -> R.drawable.ic_flag_sui
            "SUR" -> R.drawable.ic_flag_sur
            "SVK" -> R.drawable.ic_flag_svk
            "SWE" -> R.drawable.ic_flag_swe
            "SWZ" -> R.drawable.ic_flag_swz
            "SYR" -> R.drawable.ic_flag_syr
            "TAN" -> R.drawable.ic_flag_tan
            "TGA" -> R.drawable.ic_flag_tga
            "THA" -> R.drawable.ic_flag_tha
            "TJK" -> R.drawable.ic_flag_tjk
            "TKM" -> R.drawable.ic_flag_tkm
            "TLS" -> R.drawable.ic_flag_tls
            "TOG" -> R.drawable.ic_flag_tog
            "TPE" -> R.drawable.ic_flag_tpe
            "TTO" -> R.drawable.ic_flag_tto
            "TUN" -> R.drawable.ic_flag_tun
            "TUR" -> R.drawable.ic_flag_tur
            "TUV" -> R.drawable.ic_flag_tuv
            "UAE" -> R.drawable.ic_flag_uae
            "UGA" -> R.drawable.ic_flag_uga
            "UKR" -> R.drawable.ic_flag_ukr
            "URU" -> R.drawable.ic_flag_uru
            "USA" -> R.drawable.ic_flag_usa
            "UZB" -> R.drawable.ic_flag_uzb
            "VAN" -> R.drawable.ic_flag_van
            "VEN" -> R.drawable.ic_flag_ven
            "VIE" -> R.drawable.ic_flag_vie
            "VIN" -> R.drawable.ic_flag_vin
            "YEM" -> R.drawable.ic_flag_yem
            "ZAM" -> R.drawable.ic_flag_zam
            "ZIM" -> R.drawable.ic_flag_zim
            else -> 0 // Return 0 if no mapping is found
        }
    }

    /**
     * Resolves a display name in the device's default locale. The order is: special team name,
     * then converter rewrite, then a Locale lookup through the alpha-2 code, then the English
     * table, then the raw code. Worked example, assuming the converter has no entry for "GER": the
     * converted code stays "GER", alpha2 is "DE", and Locale("", "DE").getDisplayCountry gives
     * "Deutschland" on a German device or "Germany" on an English one. For "XYZ", every table
     * misses and "XYZ" itself is returned. Every lookup runs on each call; nothing is cached apart
     * from the lazy tables.
     */
    fun getCountryName(alpha3: String): String {
        // Special names win even when the converter or the country tables also know the code.
        specialTeams[alpha3]?.let { return it.name }
        // 1. Convert the IOC code using the converter's map.
        //    If not found, fall back to the original code.
        val convertedCode = iocCountryCodeConverter.iocToAlpha3Codes.value[alpha3] ?: alpha3

        // 2. Get the alpha-2 code for the converted code.
        val alpha2 = alpha2Codes.value[convertedCode]
        // Only a code with a region mapping can use Locale; otherwise the method drops straight to
        // the countryNames fallback.
        if (alpha2 != null) {
            // 3. Use the Java Locale API to get the localized country name from the alpha-2 code.
            val displayName = Locale("", alpha2).getDisplayCountry(Locale.getDefault())
            // Java's getDisplayCountry falls back to English and then to the region code itself,
            // returning an empty string mainly when the locale has no country. So for a non-empty
            // alpha2 this branch is normally taken, and countryNames mostly serves codes without
            // an alpha2Codes entry.
            if (displayName.isNotEmpty()) {
                // The localized name takes precedence over the English table, so the same code
                // yields different strings on devices with different default locales.
                return displayName
            }
        }

        // 4. If no localized name is found, fall back to the hardcoded countryNames map.
        return countryNames.value[convertedCode] ?: alpha3 // Return the name or the original code if not found
    }

    /**
     * The country's name in a language of its own (the first installed locale of that country),
     * e.g. "Deutschland" for "GER"; the name of [getCountryName] when no such locale is known.
     */
    fun getNativeName(alpha3: String): String {
        // Same rewrite step as getCountryName, so both methods look up alpha2Codes with the same
        // key.
        val convertedCode = iocCountryCodeConverter.iocToAlpha3Codes.value[alpha3] ?: alpha3
        // Without a region code, there is no way to pick a native locale. Note that this fallback
        // runs the full getCountryName chain, including the special-team check that getNativeName
        // itself skips.
        val alpha2 = alpha2Codes.value[convertedCode] ?: return getCountryName(alpha3)
        // Scans every installed locale on each call and takes the first one with this region and a
        // language, so for a country with several languages the result depends on the order of
        // getAvailableLocales. For example, "SUI" yields whichever of the Swiss locales is listed
        // first.
        val native = Locale.getAvailableLocales().firstOrNull { it.country == alpha2 && it.language.isNotEmpty() }
            ?: return getCountryName(alpha3)
        // The name of the region is rendered in the language of the chosen locale. The
        // empty-string fallback keeps the contract that a name is always returned, never an empty
        // string.
        return Locale("", alpha2).getDisplayCountry(native).ifEmpty { getCountryName(alpha3) }
    }
    /** Every known country's display name (see getCountryName), sorted; the sign-up country list. */
    fun getCountryNames(): List<String> =
        countryNames.value.keys.map(::getCountryName).sortedWith(Collator.getInstance())
}
