/*
 * Stand-in for the free-plan and AI-plan server (setting retouch.plan.baseUrl): keeps each device's
 * plan, keyed by the x-deviceuuid header, in memory. A request whose isVip is "true" (the AI plan's)
 * works on the vip* counts, any other on the free plan's. The body is the app's triple-DES JSON;
 * the answer is plain NormalPlanInfoBean JSON (RewardPlanInfoBean for addExcitationNumber).
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.prirara.retouch.util.PermissionUtil
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler

class PlanServer : HttpHandler {

    /** One device's plans: the free plan's start, uses and rewards, and the AI plan's. */
    class Plan(now: Long) {
        var startTime = now
        var imgNumber = 0
        var excitationNumber = 0
        var vipStartTime = now
        var vipImgNumber = 0
        var vipExcitationNumber = 0
    }

    /** The plans kept, by device. */
    val plans = HashMap<String, Plan>()

    override fun handle(exchange: HttpExchange) {
        val params = Gson().fromJson(exchange.decryptedBody(PermissionUtil.createCipherKey()), JsonObject::class.java)
        val device = exchange.requestHeaders.getFirst("x-deviceuuid") ?: ""
        val vip = params.get("isVip")?.asString == "true"
        val now = System.currentTimeMillis()
        val answer = synchronized(plans) {
            val isNew = device !in plans
            val plan = plans.getOrPut(device) { Plan(now) }
            when (exchange.requestURI.path.substringAfterLast('/')) {
                "getNewUserInfo.htm" -> {
                    // A new user who came through an invite earns its inviter a reward.
                    val inviter = params.get("passiveAppsflyerId")?.asString.orEmpty()
                    if (isNew && inviter != device) plans[inviter]?.let { it.excitationNumber++ }
                    info(plan, now, isNew)
                }
                "getAppsflyer.htm" -> info(plan, now, false)
                "upImgNumberById.htm" -> {
                    if (vip) plan.vipImgNumber++ else plan.imgNumber++
                    info(plan, now, false)
                }
                "upStartTimeById.htm" -> {
                    if (vip) plan.vipStartTime = now else plan.startTime = now
                    info(plan, now, false)
                }
                "upAppsflyerById.htm" -> {
                    if (vip) {
                        plan.vipStartTime = now; plan.vipImgNumber = 0; plan.vipExcitationNumber = 0
                    } else {
                        plan.startTime = now; plan.imgNumber = 0; plan.excitationNumber = 0
                    }
                    info(plan, now, false)
                }
                "addExcitationNumber.htm" -> {
                    val count = params.get("benefitCount")?.takeUnless { it.isJsonNull }?.asString?.toIntOrNull() ?: 1
                    if (vip) plan.vipExcitationNumber += count else plan.excitationNumber += count
                    JsonObject().apply { addProperty("status", "success"); addProperty("message", "") }
                }
                "deleteAppsflyerAll.htm" -> {
                    plans.remove(device)
                    info(Plan(now), now, false)
                }
                else -> null
            }
        }
        if (answer == null) exchange.reply(404, ByteArray(0)) else exchange.reply(200, answer.toString().toByteArray())
    }

    private fun info(plan: Plan, now: Long, isNew: Boolean) = JsonObject().apply {
        addProperty("currentTime", now)
        addProperty("startTime", plan.startTime)
        addProperty("imgNumber", plan.imgNumber)
        addProperty("excitationNumber", plan.excitationNumber)
        addProperty("vipStartTime", plan.vipStartTime)
        addProperty("vipImgNumber", plan.vipImgNumber)
        addProperty("vipExcitationNumber", plan.vipExcitationNumber)
        addProperty("status", "success")
        addProperty("is_new", if (isNew) 1 else 0)
    }
}
