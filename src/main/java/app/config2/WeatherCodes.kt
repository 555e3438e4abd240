/*
 * Gathers the weather constants: Int icon ids from 1 to 43, and String codes for index levels
 * grouped by prefix (CW_, OD_, FH_, DR_, CD_, UV_). There are also weather conditions, often split
 * into plain, _DAY and _NIGHT forms, plus temperature and wind-speed units and index names. Every
 * value is const, so it is inlined where it is read, and any code using it must be recompiled
 * after a change.
 */
package app.config2

object WeatherCodes {
    /**
     * Each ICON_ID_n equals n, from 1 to 43 with no gap or repeat. These are Int, while every
     * other constant here is a String.
     */
    const val ICON_ID_1 =1
    const val ICON_ID_2
            =2
    const val ICON_ID_3
            =3
    const val ICON_ID_4
            =4
    const val ICON_ID_5
            =5
    const val ICON_ID_6
            =6
    const val ICON_ID_7
            =7
    const val ICON_ID_8
            =8
    const val ICON_ID_9
            =9
    const val ICON_ID_10       =10
    const val ICON_ID_11       =11
    const val ICON_ID_12       =12
    const val ICON_ID_13       =13
    const val ICON_ID_14       =14
    const val ICON_ID_15       =15
    const val ICON_ID_16       =16
    const val ICON_ID_17       =17
    const val ICON_ID_18       =18
    const val ICON_ID_19      =19
    const val ICON_ID_20      =20
    const val ICON_ID_21      =21
    const val ICON_ID_22      =22
    const val ICON_ID_23      =23
    const val ICON_ID_24      =24
    const val ICON_ID_25      =25
    const val ICON_ID_26      =26
    const val ICON_ID_27      =27
    const val ICON_ID_28      =28
    const val ICON_ID_29      =29
    const val ICON_ID_30      =30
    const val ICON_ID_31      =31
    const val ICON_ID_32      =32
    const val ICON_ID_33     =33
    const val ICON_ID_34     =34
    const val ICON_ID_35     =35
    const val ICON_ID_36     =36
    const val ICON_ID_37     =37
    const val ICON_ID_38     =38
    const val ICON_ID_39     =39
    const val ICON_ID_40     =40
    const val ICON_ID_41     =41
    const val ICON_ID_42     =42
    const val ICON_ID_43     =43
    /**
     * Apart from CW_SUITABLE, the values keep the spelling SUBITABLE, and since each value equals
     * its name, comparisons need exactly that text.
     */
    const val CW_SUITABLE = "CW_SUITABLE"                  //Suitable
    const val CW_M_SUBITABLE = "CW_M_SUBITABLE"            //Moderately Suitable
    const val CW_L_SUBITABLE = "CW_L_SUBITABLE"            //Less Suitable
    const val CW_N_SUBITABLE = "CW_N_SUBITABLE"            //Not Suitable

    const val OD_SUBITABLE ="OD_SUBITABLE"                // Suitable

    /**
     * OD_N_SUBITABLE1 and OD_N_SUBITABLE2 are separate strings, so an equality test against one
     * never matches the other.
     */
    const val OD_N_SUBITABLE1 ="OD_N_SUBITABLE1"
    const val OD_N_SUBITABLE2 ="OD_N_SUBITABLE2"          // Not suitable

    /**
     * FH_ has one suitable level, one moderately suitable level and two numbered FH_N_ variants,
     * which are distinct values.
     */
    const val FH_SUBITABLE = "FH_SUBITABLE"         //Suitable

    const val FH_M_SUBITABLE = "FH_M_SUBITABLE"       //Moderately Suitable

    const val FH_N_SUBITABLE1 ="FH_N_SUBITABLE1"
    const val FH_N_SUBITABLE2 ="FH_N_SUBITABLE2"

    /**
     * There are eight DR_ codes. HOT, COOL and COLD each come as numbered 1 and 2 variants, while
     * WARM and COMF have one each.
     */
    const val DR_HOT1 ="DR_HOT1"
    const val DR_HOT2 ="DR_HOT2"
    const val DR_WARM ="DR_WARM"
    const val DR_COMF ="DR_COMF"
    const val DR_COOL1 ="DR_COOL1"
    const val DR_COOL2 ="DR_COOL2"
    const val DR_COLD1 ="DR_COLD1"
    const val DR_COLD2 ="DR_COLD2"

    /**
     * CD_EASY1 and CD_EASY2 are distinct strings, so matching one does not match the other.
     */
    const val CD_EASY1 ="CD_EASY1"
    const val CD_EASY2 ="CD_EASY2"
    const val CD_M_SUSC ="CD_M_SUSC"
    const val CD_LESS ="CD_LESS"

    /**
     * These are UV levels only. UV_INDEX further down is an index name, not a level.
     */
    const val UV_WEAK = "UV_WEAK"  //Weak
    const val UV_MEDIUM = "UV_MEDIUM" //Medium
    const val UV_STRONG = "UV_STRONG" //Strong
    const val UV_V_STRONG = "UV_V_STRONG" //Very Strong

    /**
     * Snow intensities come as a base code plus _DAY and _NIGHT variants, each a distinct string,
     * so SNOW_M_DAY never equals SNOW_M.
     */
    const val SNOW_M = "SNOW_M"                          // Snow
    const val  SNOW_M_DAY               ="SNOW_M_DAY"            // Snow
    const val  SNOW_M_NIGHT               ="SNOW_M_NIGHT"           // Snow

    const val SNOW_H                    ="SNOW_H"                // Heavy Snow
    const val   SNOW_H_DAY               ="SNOW_H_DAY"           // Heavy Snow
    const val   SNOW_H_NIGHT              ="SNOW_H_NIGHT"        // Heavy Snow
    /**
     * WIND is also the leading text of the wind-speed unit codes such as WIND_KM, so a prefix test
     * on WIND matches those as well as WIND_DAY.
     */
    const val WIND              ="WIND"                   // Windy
    const val WIND_DAY         ="WIND_DAY"             // Windy
    const val WIND_NIGHT       ="WIND_NIGHT"          // Windy
    /**
     * FOG and HAZE follow the same pattern of base, _DAY and _NIGHT.
     */
    const val FOG                   ="FOG"                    // Fog

    const val   FOG_DAY        ="FOG_DAY"              // Fog
    const val   FOG_NIGHT      ="FOG_NIGHT"           // Fog
    const val HAZE                  ="HAZE"                   // Haze

    const val   HAZE_DAY        ="HAZE_DAY"            // Haze

    const val   HAZE_NIGHT      ="HAZE_NIGHT"         // Haze

    /**
     * SLEET_DAY and SLEET_NIGHT come before their base SLEET, which is declared further down.
     * Declaration order has no effect on the values.
     */
    const val SLEET_DAY              ="SLEET_DAY"

    const val   SLEET_NIGHT            ="SLEET_NIGHT"

    const val TEM_C                ="TEM_C"                         // Celsius

    const val TEM_F				  ="TEM_F"						   // Fahrenheit

    /**
     * The five wind-speed unit codes, each prefixed WIND_, are separate from the WIND condition
     * codes above.
     */
    const val WIND_BEAUFORT		 ="WIND_BEAUFORT"                  // Beaufort

    const val WIND_KM				 ="WIND_KM"                       // km/h

    const val WIND_M				  ="WIND_M"                       // m/s

    const val WIND_KT					="WIND_KT"                 // knot

    const val WIND_MILE				 ="WIND_MILE"                     // Mile/h

    const val FREEZING_RAIN          ="FREEZING_RAIN"                 // Rain freezing

    const val FREEZING_DRIZZLE        ="FREEZING_DRIZZLE"

    const val RAIN_WITH_SLEET          ="RAIN_WITH_SLEET"             // Rain with sleet

    const val MIXED_RAIN_AND_HAIL    ="MIXED_RAIN_AND_HAIL"           // Rain mixed with hail

    const val HAIL               ="HAIL"                            // Hailstone

    const val   SLEET           ="SLEET"                              //sleet

    const val   STRONG_STORMS          ="STRONG_STORMS"              // Strong storm

    const val   THUNDERSTORMS          ="THUNDERSTORMS"              // Thunderstorm

    /**
     * The name uses T_STORMS but the value has a hyphen, T-STORMS. The same is true of the other
     * three T_STORMS constants, so an equality test needs the hyphenated text.
     */
    const val   PARTLY_CLOUDY_W_WITH_T_STORMS    ="PARTLY_CLOUDY_W_WITH_T-STORMS"  // Partly cloudy with T-STORMS

    const val   SCATTERED_SHOWERS      ="SCATTERED_SHOWERS"          // Scattered rain

    /**
     * CLEAR has only _DAY and _NIGHT forms and no base CLEAR code.
     */
    const val   CLEAR_DAY                 ="CLEAR_DAY"               // Clear-Day

    const val   SCATTERED_THUNDERSTORMS  ="SCATTERED_THUNDERSTORMS"  // Scattered thunderstorm

    const val   CLEAR_NIGHT                ="CLEAR_NIGHT"             // Clear-Night

    const val   SHOWERS                     ="SHOWERS"               // Showers (short duration)

    const val   PARTLY_CLOUDY_DAY             ="PARTLY_CLOUDY_DAY"           // Partial clouds

    const val   MOSTLY_CLOUDY_W_WITH_SHOWERS   ="MOSTLY_CLOUDY_W_WITH_SHOWERS"

    const val   PARTLY_CLOUDY_NIGHT           ="PARTLY_CLOUDY_NIGHT"           // Partial clouds

    const val   PARTLY_CLOUDY_W_WITH_SHOWERS="PARTLY_CLOUDY_W_WITH_SHOWERS"  // Partly cloudy with showers

    /**
     * CLOUDY is the start of CLOUDY_DAY and CLOUDY_NIGHT, so a prefix test matches all three,
     * while equality keeps them apart.
     */
    const val   CLOUDY                         ="CLOUDY"                       //cloudy

    const val   MOSTLY_CLOUDY_W_WITH_T_STORMS  ="MOSTLY_CLOUDY_W_WITH_T-STORMS"

    const val   CLOUDY_DAY                  ="CLOUDY_DAY"             // Cloudy Day

    const val   THUNDER_AND_HAIL         ="THUNDER_AND_HAIL"          // Thunder and hail

    const val   CLOUDY_NIGHT                  ="CLOUDY_NIGHT"

    const val   ISOLATED_THUNDERSTORMS_DAY      ="ISOLATED_THUNDERSTORMS_DAY"  //Isolated thunderstorm day

    /**
     * Index-name values are not upper-case codes. They hold spaces and mixed case, such as
     * "Dressing index", so a case-sensitive comparison must use exactly this text.
     */
    const val   DRESSING_INDEX               ="Dressing index"            //Dressing index

    /**
     * RAIN is the leading text of every other RAIN_ constant, including RAIN_WITH_SLEET and
     * RAIN_TO_SNOW_SHOWERS.
     */
    const val   RAIN                            ="RAIN"               // Rain

    const val   PARTLY_SUNNY_W_WITH_SHOWERS_DAY  ="PARTLY_SUNNY_W_WITH_SHOWERS_DAY"  // Partly sunny with showers

    const val   UV_INDEX                           ="UV index"           // UV index

    const val   RAIN_DAY                            ="RAIN_DAY"          // Rain Day

    const val   PARTLY_SUNNY_W_WITH_T_STORMS_DAY    ="PARTLY_SUNNY_W_WITH_T-STORMS_DAY"  // Partly sunny with T-STORMS

    /**
     * CAR_WASH capitalizes both words, while FISHING and COLD_RISK are all lower case, so the
     * casing differs within this group.
     */
    const val   CAR_WASH                             ="Car Wash"         //Car wash index

    const val   RAIN_NIGHT                           ="RAIN_NIGHT"       // Rain Night

    const val   ISOLATED_THUNDERSTORMS_NIGHT         ="ISOLATED_THUNDERSTORMS_NIGHT"  //Isolated thunderstorm night

    const val   OUTDOOR_SPORTS                        ="Outdoor sports" //Outdoor exercise index

    /**
     * The rain intensities L, M and H each come as a base code plus _DAY and _NIGHT, nine strings
     * in all.
     */
    const val   RAIN_L                               ="RAIN_L"       // Light rain

    const val   PARTLY_SUNNY_W_WITH_SHOWERS_NIGHT    ="PARTLY_SUNNY_W_WITH_SHOWERS_NIGHT"  // Partly sunny with showers

    const val   FISHING                               ="fishing"    //Fishing index

    const val   RAIN_L_DAY                            ="RAIN_L_DAY"           // Light rain Day

    const val   PARTLY_SUNNY_W_WITH_T_STORMS_NIGHT   ="PARTLY_SUNNY_W_WITH_T-STORMS_NIGHT"  // Partly sunny with T-STORMS

    const val   COLD_RISK                            ="cold risk"   //Risk of cold

    const val   RAIN_L_NIGHT                        ="RAIN_L_NIGHT"         // Light rain night

    /**
     * RAIN_AND_SNOW, WINTRY_MIX_SNOW_WITH_SLEET and RAIN_TO_SNOW_SHOWERS have no day or night
     * variants.
     */
    const val   RAIN_AND_SNOW                         ="RAIN_AND_SNOW"

    const val   RAIN_M                               ="RAIN_M"         // Moderate rain

    const val   WINTRY_MIX_SNOW_WITH_SLEET              ="WINTRY_MIX_SNOW_WITH_SLEET"    //Winter mix snow with sleet

    const val   RAIN_M_DAY                          ="RAIN_M_DAY"        // Moderate rain Day

    const val   RAIN_TO_SNOW_SHOWERS                  ="RAIN_TO_SNOW_SHOWERS"

    const val   RAIN_M_NIGHT                        ="RAIN_M_NIGHT"

    const val   RAIN_H                             ="RAIN_H"          // Heavy rain

    const val   RAIN_H_DAY                        ="RAIN_H_DAY"       // Heavy rain day

    const val   RAIN_H_NIGHT                      ="RAIN_H_NIGHT"          // Heavy rain night

    /**
     * SNOW is the leading text of every SNOW_ code, including the _M and _H intensities near the
     * top.
     */
    const val   SNOW                           ="SNOW"

    const val  SNOW_DAY                     ="SNOW_DAY"

    const val  SNOW_NIGHT                    ="SNOW_NIGHT"

    /**
     * Light snow completes the L, M and H snow set, and each has base, _DAY and _NIGHT forms.
     */
    const val   SNOW_L                      ="SNOW_L"          // Light Snow

    const val   SNOW_L_DAY                 ="SNOW_L_DAY"                // Light Snow day

    const val   SNOW_L_NIGHT              ="SNOW_L_NIGHT"               // Light Snow night
}
