package com.welsalix.lunar

/**
 * Each table is built on the first read, not when this object loads. SYNCHRONIZED makes threads
 * that read it at the same moment wait, so each builder runs once.
 */
object LunarHelper {

    /**
     * 宜忌说明
     */
    val YI_JI_DETAIL by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createYiJiDetail() }

    /**
     * 天神说明
     */
    val TIAN_SHEN_DETAIL by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // There are twelve entries, each keyed by its full two-character name. A lookup with any
        // other string returns null, so callers must pass the name exactly.
        hashMapOf(
            "青龙" to "四象之一，其形象龙，位于东方，属木，色青，总称青龙。此处代表贵人，也即能帮助你的人。该时辰各类事情都较合适，特别利于向他人求助。",
            "明堂" to "古代帝王宣明政教的地方。凡朝会、祭祀、庆赏、选士、养老、教学等大典，都在此举行。引申为公开活动的地方。该时辰宜开会、集会等公开活动。",
            "天刑" to "指上天的法则，天降的刑罚，也特指古代的宫刑。引申为意外之灾。该时辰容易发生意外、带来身体伤害，或东西发生破损等。",
            "朱雀" to "四象之一，其形象鸟，位于南方，属火，色赤，总称朱雀。此处代表口舌、争吵。该时辰容易发生争吵、意见较难统一，或东西容易引起噪音。",
            "金匮" to "亦作“金柜”，铜制的柜，古时用以收藏文献或文物。引申为久远、博学、富贵。该时辰宜物品收藏、文书合同签定、订婚、购物等。",
            "天德" to "指天之合德，即自然界养育万物的生机之所。天德所在的方位和时间事宜兴举各种事务。该时辰各类事情都较合适，特别适合结婚典礼。",
            "白虎" to "四象之一，其形象虎，位于西方，属金，色白，总称白虎。此处代表凶杀、血光。该时辰容易发生车祸等较严重的意外，购物则容易破损。",
            "玉堂" to "玉饰的殿堂，亦为宫殿的美称，宋以后翰林院亦称为玉堂。引申为豪华、高档住宅、贵人居所。该时辰宜见贵、装修、观光旅游等。",
            "天牢" to "指设置在京由朝廷直接掌管的牢狱，也指北斗中的贯索星。泛指易入难出的地方。该时辰容易发生落入陷阱、圈套等困局的事。",
            "玄武" to "四象之一，其形为龟，或龟蛇合体，位于北方，属水，色黑。此处代表欺诈、不实。该时辰容易被骗、易买到假货等。",
            "司命" to "文昌宫的第四星，掌管生命的神，亦指关系生命的神。引申为负重大责任、发号司令的人。该时辰宜晋升、见贵、看病等。",
            "勾陈" to "为紫薇垣中星座名，古代传说五帝中即有勾陈大帝统御万雷。因形弯曲如钩，引申为曲折、缓慢，该时辰容易发生阻滞不前之事。"
        )
    }

    /**
     * 纳音
     */
    val NAYIN_DETAIL by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createNayinDetail() }

    /**
     * 每日胎神
     */
    val POSITION_TAI_DAY_DETAIL by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createPositionTaiDayDetail()
    }

    /**
     * 彭祖百忌描述
     */
    val PENGZU_DETAIL by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // There are twenty-two entries: ten keys start with a heavenly stem (甲 to 癸) and twelve
        // with an earthly branch (子 to 亥). Each key is the whole eight-character phrase, so a
        // lookup by the single stem or branch returns null.
        hashMapOf(
            "甲不开仓财物耗散" to "逢甲日或逢甲时不能开仓开库，违之将会带来破财之果。",
            "乙不栽植千株不长" to "逢乙日或逢乙时不能进行农务方面的栽种。",
            "丙不修灶必见灾殃" to "逢丙日或逢丙时不能进行新建或维修厨房、灶台、炉具等。",
            "丁不剃头头必生疮" to "逢丁日或逢丁时不能理发，违之可能会引发头疾。",
            "戊不受田田主不祥" to "逢戊日或逢戊时不能买田地或房产，违之将会给买主带来不祥之兆。",
            "己不破券二比并亡" to "逢己日或逢己时不能去调动钱财,更不能进行风险投资，违之将钱财两空。",
            "庚不经络织机虚张" to "逢庚日或逢庚时不能进行量体裁衣和缝补衣物。",
            "辛不合酱主人不尝" to "逢辛日或逢辛时酿造行业的不能进行发酵和勾兑等事。",
            "壬不泱水更难提防" to "逢壬日或逢壬时不能进水放水近水，容易发溺淹之灾。",
            "癸不词讼理弱敌强" to "逢癸日或逢癸时不能诉讼之事，违之将可能引起败诉之果。",
            "子不问卜自惹祸殃" to "逢子日或逢子时不能求神问卜起卦之事，违之将自惹缠身之祸殃。",
            "丑不冠带主不还乡" to "逢丑日或逢丑时不能举行戴冠之礼，违之将可能有客死他乡之祸。",
            "寅不祭祀神鬼不尝" to "逢寅日或逢寅时不能祭祀神鬼，违之将自惹神鬼缠身之祸。",
            "卯不穿井水泉不香" to "逢卯日或逢卯时不能挖井。",
            "辰不哭泣必主重丧" to "逢辰日或逢辰时不能哭泣，如违之将有不祥之灾。",
            "巳不远行财物伏藏" to "逢巳日或逢巳时不能远行并将自已重要财物隐蔽地藏起来，以防损失。",
            "午不苫盖屋主更张" to "逢午日或逢午时不能搭盖庐舍、草屋、修房顶之事。",
            "未不服药毒气入肠" to "逢未日或逢未时不能服药。",
            "申不安床鬼祟入房" to "逢申日或逢申时不能移动床位或新装床铺。",
            "酉不会客醉坐颠狂" to "逢酉日或逢酉时不能宴请客人或去赴宴。",
            "戌不吃犬作怪上床" to "逢戌日或逢戌时不能吃狗肉。",
            "亥不嫁娶不利新郎" to "逢亥日或逢亥时不能进行婚姻嫁娶之事。"
        )
    }

    /**
     * 值星说明
     */
    val ZHI_XING_DETAIL by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createZhiXingDetail() }

    /**
     * 神煞说明
     */
    val SHEN_SHA_DETAIL by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createShenShaDetail() }
}
