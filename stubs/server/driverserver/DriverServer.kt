/*
 * Stand-in for the driver server: a small working replacement that answers the app's API paths
 * on a free local port, from the data in stubs/server/driver-server.json, with its state in
 * memory. Not the real server; started by the tests that need it and by the README's start
 * command.
 */
package driverserver

import android.content.Context
import api.ApiPaths
import com.braravel.driver.req.base.ServerSettings
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Each instance owns one HTTP server and all of its mutable state. Instances are built only by
 * start, each from its own parse of the data file, so two servers never share orders or settings.
 */
class DriverServer private constructor(data: JsonObject) {

    /**
     * An order's state: waypoints passed (index to geo), deviation reports, after-sale; data is
     * its entry in the data file, status its current status and changeTimestamp (seconds) when
     * that status was last moved, 0 until it is.
     */
    class Order(val orderNo: String, val waypoints: List<String>, var afterSaleOpen: Boolean, val data: JsonObject) {
        /**
         * Starts from the entry's own "status", or 0 when the entry has none. Only
         * reportOrderStatus moves it, and orderList and orderDetail read this field instead of the
         * entry's value.
         */
        var status = data.get("status")?.asInt ?: 0
        var changeTimestamp = 0L
        /**
         * Keyed by waypoint index with the geo the app reported; a second report for the same
         * index replaces the geo but keeps the key's first position.
         */
        val passedWaypoints = LinkedHashMap<Int, String>()
        /**
         * Every accepted deviation_time, in arrival order; repeats are kept.
         */
        val deviationTimes = ArrayList<Long>()
        /**
         * Set by endAfterSale to the posted is_close, or 0 when that is missing or not a number;
         * stays null while the after-sale is open.
         */
        var afterSaleClosed: Int? = null
    }

    /**
     * This is the only exception that handle turns into an error reply: code and message go into
     * the JSON body, still with HTTP 200.
     */
    private class Failure(val code: Int, message: String) : Exception(message)

    private val gson = Gson()
    /**
     * Port 0 lets the system choose a free port, and backlog 0 takes the system default; the
     * server listens on loopback only and accepts nothing until start calls http.start.
     */
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * Keyed by order_no in data-file order, which orderList keeps; if the file repeats an
     * order_no, the later entry replaces the earlier one but stays in the earlier one's position.
     */
    private val orders = LinkedHashMap<String, Order>()
    private val pushReports = ArrayList<Map<String, String>>()
    private val userCenter = data.getAsJsonObject("user_center")
    private val settings = data.getAsJsonArray("settings")
    private val popups = data.getAsJsonArray("popups")
    private val banners = data.getAsJsonArray("banners")
    private val reward = data.getAsJsonObject("reward")
    /**
     * These are the data tree's own objects, so joinReward's status change shows in later reward
     * lists and home carousels.
     */
    private val rewardCards = reward.getAsJsonArray("cards").map { it.asJsonObject }
    /**
     * The routing key is join_path with '/' and '?' trimmed from both ends and one '/' put in
     * front, so "reward/join?" is routed at "/reward/join". shown still hands the untrimmed
     * join_path to the app as jump_url.
     */
    private val joinPath = "/" + reward.get("join_path").asString.trim('/', '?')
    private val listen = data.getAsJsonObject("listen")
    private var listenStatus = listen.get("status").asInt
    private val messages = data.getAsJsonArray("messages").map { it.asJsonObject }
    /**
     * Seeded from messages marked read = 1; readMessage and readAllMessages only add ids, so a
     * message never turns unread again.
     */
    private val readMessageIds = HashSet<String>()
    /**
     * Every message value the app sends to messageCenter, in arrival order with repeats.
     */
    private val broadcasts = ArrayList<String>()
    private val orderDetail = data.getAsJsonObject("order_detail")
    private val orderListData = data.getAsJsonObject("order_list")
    private val locationUploads = ArrayList<Map<String, String>>()
    private val backgroundCheck = data.getAsJsonObject("background_check")
    private val faceVerify = data.getAsJsonObject("face_verify")
    private val messageTts = data.getAsJsonObject("message_tts")
    private var verifiedDeviceId: String? = null
    /**
     * Maps a request path to its handler; a handler gets the merged query and body params and
     * returns the reply's data, or null for a reply without a data field.
     */
    private val routes: Map<String, (Map<String, String>) -> JsonElement?>

    /**
     * Reads the bound address each time, so after start it carries the port the system chose.
     */
    val baseUrl: String get() = "http://${http.address.hostString}:${http.address.port}"

    init {
        data.getAsJsonArray("orders").forEach {
            val o = it.asJsonObject
            val order = Order(o.get("order_no").asString, o.getAsJsonArray("waypoints").map { p -> p.asString },
                o.get("after_sale").asInt == 1, o)
            orders[order.orderNo] = order
        }
        // Message ids are compared as strings throughout, so the read set holds each id's string
        // form.
        messages.filter { it.get("read")?.asInt == 1 }.forEach { readMessageIds.add(it.get("id").asString) }
        // These lambdas and bound references read properties only when a request arrives, so they
        // can use modeSettings and fences, whose initialisers run after this block; reading those
        // two directly in this block would see null.
        routes = mapOf(
            ApiPaths.byIndex(12) to ::endAfterSale,
            ApiPaths.byIndex(15) to { _ -> userCenter },
            ApiPaths.byIndex(20) to { _ -> JsonObject().apply { add("list", settings) } },
            ApiPaths.byIndex(6) to { _ -> JsonObject().apply { add("banner_list", banners) } },
            ApiPaths.byIndex(21) to ::popupList,
            ApiPaths.byIndex(36) to ::passWayPoint,
            ApiPaths.byIndex(43) to ::pushOpened,
            ApiPaths.byIndex(45) to ::rewardList,
            ApiPaths.byIndex(47) to ::deviation,
            joinPath to ::joinReward,
            ApiPaths.byIndex(2) to ::listenOrder,
            ApiPaths.byIndex(3) to ::messageCenter,
            ApiPaths.byIndex(4) to ::readMessage,
            ApiPaths.byIndex(5) to { _ -> homeRewards() },
            ApiPaths.byIndex(100) to ::orderDetail,
            ApiPaths.byIndex(130) to ::readAllMessages,
            ApiPaths.byIndex(131) to ::messagePageList,
            ApiPaths.byIndex(110) to { _ -> modeSettings.deepCopy() },
            ApiPaths.byIndex(111) to ::saveModeSettings,
            ApiPaths.byIndex(112) to { _ -> fences },
            ApiPaths.byIndex(105) to ::orderList,
            ApiPaths.byIndex(120) to ::imBaseInfo,
            ApiPaths.byIndex(121) to ::reportOrderStatus,
            ApiPaths.byIndex(122) to ::uploadLocations,
            ApiPaths.byIndex(140) to { _ -> backgroundCheck },
            ApiPaths.byIndex(141) to { _ -> JsonObject().apply { add("background_check_info", backgroundCheck) } },
        )
        // The context at "/" receives every path; handle then matches the exact path against
        // routes.
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                // Closing in finally ends the exchange even when handle throws something other
                // than Failure.
                exchange.close()
            }
        }
    }

    /**
     * Returns the live Order, not a copy, so later requests change what the caller holds.
     */
    @Synchronized
    fun order(orderNo: String): Order? = orders[orderNo]

    /**
     * Copied under the lock, so the caller's list stays fixed as further requests arrive;
     * pushReports below does the same.
     */
    @Synchronized
    fun broadcasts(): List<String> = ArrayList(broadcasts)

    /** The location batches uploaded so far, each with its params. */
    @Synchronized
    fun locationUploads(): List<Map<String, String>> = ArrayList(locationUploads)

    @Synchronized
    fun pushReports(): List<Map<String, String>> = ArrayList(pushReports)

    /**
     * Stops at once without waiting for exchanges in progress; nothing here resets the API base
     * URL setting that start pointed at this server.
     */
    fun stop() {
        http.stop(0)
    }

    /**
     * Synchronized on the server, so requests run one at a time, and the accessors above see each
     * request's changes whole.
     */
    @Synchronized
    private fun handle(exchange: HttpExchange) {
        // Only the path picks the route; the HTTP method is not checked.
        val route = routes[exchange.requestURI.path]
        if (route == null) {
            // -1 sends the 404 with no body and no JSON envelope.
            exchange.sendResponseHeaders(404, -1)
            return
        }
        // On a key present in both the query and the body, the body wins because the right-hand
        // map of + overrides: query order_no=A with body order_no=B gives B.
        val params = parseForm(exchange.requestURI.rawQuery) + parseForm(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val reply = JsonObject()
        try {
            val data = route(params)
            // Success is code 0 with an empty message; a route returning null leaves data out
            // entirely.
            reply.addProperty("code", 0)
            reply.addProperty("message", "")
            if (data != null) reply.add("data", data)
        } catch (e: Failure) {
            reply.addProperty("code", e.code)
            reply.addProperty("message", e.message)
        }
        val body = gson.toJson(reply).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        // Every JSON reply is HTTP 200, failures included; clients tell them apart by code.
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /**
     * A missing or unknown order_no gives 2001; every handler that takes an order calls this
     * before it changes anything.
     */
    private fun orderOf(params: Map<String, String>): Order =
        orders[params["order_no"]] ?: throw Failure(2001, "订单不存在")

    private fun endAfterSale(params: Map<String, String>): JsonElement? {
        val order = orderOf(params)
        // An after-sale can be ended once; a second call finds afterSaleOpen false and gets 2003.
        if (!order.afterSaleOpen) throw Failure(2003, "售后服务已结束")
        order.afterSaleOpen = false
        order.afterSaleClosed = params["is_close"]?.toIntOrNull() ?: 0
        return null
    }

    private fun popupList(params: Map<String, String>): JsonElement {
        // A missing or non-numeric page_type is null and equals no popup's page_type, so the list
        // comes back empty.
        val pageType = params["page_type"]?.toIntOrNull()
        val list = JsonArray()
        popups.filter { it.asJsonObject.get("page_type").asInt == pageType }.forEach { list.add(it) }
        return JsonObject().apply { add("list", list) }
    }

    private fun passWayPoint(params: Map<String, String>): JsonElement? {
        val order = orderOf(params)
        val index = params["waypoint_index"]?.toIntOrNull()
        // The index must lie from 0 to one less than the waypoint count, e.g. 0 to 2 for three
        // waypoints; a missing, non-numeric or out-of-range index gives 2002.
        if (index == null || index !in order.waypoints.indices) throw Failure(2002, "途经点不存在")
        // An absent point_geo is stored as an empty string; the geo is not compared with the
        // waypoint's.
        order.passedWaypoints[index] = params["point_geo"].orEmpty()
        return null
    }

    private fun pushOpened(params: Map<String, String>): JsonElement? {
        // Only these four keys are kept from each report, and any other param is dropped.
        pushReports.add(params.filterKeys { it in setOf("title", "description", "ext", "push_mode") })
        return null
    }

    private fun deviation(params: Map<String, String>): JsonElement? {
        // The time is checked before the order, so a request without deviation_time gets 1002 even
        // for an unknown order.
        val time = params["deviation_time"]?.toLongOrNull() ?: throw Failure(1002, "参数错误")
        orderOf(params).deviationTimes.add(time)
        return null
    }

    /** The cards of one join status, grouped by their date in data order; joinable ones get the join button. */
    private fun rewardList(params: Map<String, String>): JsonElement {
        // A missing join_status matches no card and gives an empty date_groups.
        val status = params["join_status"]?.toIntOrNull()
        val groups = LinkedHashMap<String, JsonArray>()
        // Groups follow each cur_date's first appearance: cards dated A, B, A give group A with
        // the first and third card, then group B.
        rewardCards.filter { it.get("join_status").asInt == status }.forEach { card ->
            groups.getOrPut(card.get("cur_date").asString) { JsonArray() }.add(shown(card))
        }
        val dateGroups = JsonArray()
        groups.forEach { (date, cards) ->
            dateGroups.add(JsonObject().apply {
                addProperty("cur_date", date)
                add("act_list", cards)
            })
        }
        return JsonObject().apply { add("date_groups", dateGroups) }
    }

    private fun shown(card: JsonObject): JsonObject {
        // Adding the button to a copy keeps it out of the stored card, so a card that later stops
        // being joinable is shown without it.
        val shown = card.deepCopy()
        if (card.get("join_status").asInt == 1) {
            shown.add("button", reward.getAsJsonObject("join_button").deepCopy().apply {
                addProperty("jump_type", 2)
                addProperty("jump_url", reward.get("join_path").asString)
                // These params are what joinReward parses back, e.g. activity_id=7; the id is
                // inserted as it stands, not URL-encoded.
                addProperty("params", "activity_id=" + card.get("activity_id").asString)
            })
        }
        return shown
    }

    /** The home carousel: the cards not ended yet; it opens the rewards centre on the first tab that has any. */
    private fun homeRewards(): JsonElement {
        // Status 3 counts as ended; every other status stays in the carousel.
        val open = rewardCards.filter { it.get("join_status").asInt != 3 }
        return JsonObject().apply {
            add("list", JsonArray().apply { open.forEach { add(shown(it)) } })
            add("summary", reward.getAsJsonObject("summary"))
            add("default_card", reward.getAsJsonObject("default_card"))
            addProperty("is_show_default", 1)
            // The lowest status left picks the tab: cards at 2 and 1 open tab 1, only 2s open tab
            // 2, and no cards falls back to 1.
            addProperty("default_tab", open.minOfOrNull { it.get("join_status").asInt } ?: 1)
        }
    }

    /** The driver's listen status; DISPATCH goes on duty from resting, RETURN goes back to resting. */
    private fun listenOrder(params: Map<String, String>): JsonElement {
        // Any other operation, or none, changes nothing and only reports the current status with
        // its texts.
        when (params["operation"]) {
            "DISPATCH" -> {
                // DISPATCH is allowed only from 0; from any other status it is refused with 4001
                // and the data's refuse_message.
                if (listenStatus != 0) throw Failure(4001, listen.get("refuse_message").asString)
                // The face check runs before the status moves, so a refused check leaves the
                // driver at 0.
                faceCheck(params["x_device_id"])
                listenStatus = 1
            }
            "RETURN" -> {
                // RETURN is allowed from 1, 2 or 3; from 0 or any other status it is refused the
                // same way.
                if (listenStatus !in 1..3) throw Failure(4001, listen.get("refuse_message").asString)
                listenStatus = 0
            }
        }
        // Texts are keyed by the status as a string; a status with no entry gives a null title and
        // desc.
        val text = listen.getAsJsonObject("texts").getAsJsonObject(listenStatus.toString())
        return JsonObject().apply {
            addProperty("listen_status", listenStatus)
            addProperty("listen_title", text?.get("title")?.asString)
            addProperty("listen_desc", text?.get("desc")?.asString)
        }
    }

    /** The home message card: the unread messages with their counts (unread notices, unfinished todos). */
    private fun messageCenter(params: Map<String, String>): JsonElement {
        // The value is recorded before the reply is built, so the reply to the request that
        // reports the tts id already leaves msg_tts out.
        params["message"]?.let { broadcasts.add(it) }
        val unread = messages.filter { it.get("id").asString !in readMessageIds }
        return JsonObject().apply {
            addProperty("msg_desc", listen.get("message_title").asString)
            // 播报一次：app 回报（message=id）后不再下发；id 为空即没有要播报的
            val ttsId = messageTts.get("id").asString
            // messageTts is the data object itself, so every offer carries the same content.
            if (ttsId.isNotEmpty() && ttsId !in broadcasts) add("msg_tts", messageTts)
            addProperty("msg_count", unread.size)
            addProperty("important_count", unread.count { it.get("important")?.asInt == 1 })
            addProperty("wait_read_count", unread.count { it.get("level_type").asInt != 3 })
            addProperty("todo_count", messages.count { it.get("todo_status")?.asInt == 3 })
            add("msgs", JsonArray().apply { unread.forEach { add(it) } })
        }
    }

    private fun readMessage(params: Map<String, String>): JsonElement? {
        val id = params["msg_id"]
        // A missing msg_id matches no message and also gets 5001, so id is non-null past this
        // check.
        if (messages.none { it.get("id").asString == id }) throw Failure(5001, "消息不存在")
        readMessageIds.add(id!!)
        return null
    }

    /** The join button's action: params carries the activity, which moves to "joined" (2). */
    private fun joinReward(params: Map<String, String>): JsonElement {
        // params["params"] is itself a form string, so it is parsed a second time; when it is
        // missing it parses to an empty map, and the lookup then gives 3001.
        val activityId = parseForm(params["params"])["activity_id"]
        val card = rewardCards.firstOrNull { it.get("activity_id").asString == activityId }
            ?: throw Failure(3001, "活动不存在")
        // Only status 1 can be joined: a card already joined (2) or ended (3) gives 3002, so a
        // second join of the same card is refused.
        if (card.get("join_status").asInt != 1) throw Failure(3002, "已报名或活动已结束")
        // Writing into the shared card makes later reward lists show it under status 2, without
        // the button.
        card.addProperty("join_status", 2)
        return JsonObject().apply { addProperty("toast", reward.get("join_toast").asString) }
    }

    private fun parseForm(text: String?): Map<String, String> {
        // Null or empty text gives no params rather than one empty key.
        if (text.isNullOrEmpty()) return emptyMap()
        // Empty pieces from "&&" or a trailing '&' are dropped; when a key repeats, associate
        // keeps the last value.
        return text.split('&').filter { it.isNotEmpty() }.associate {
            val key = it.substringBefore('=')
            // A piece with no '=' maps its key to an empty string, e.g. "a=1&b" gives a=1 and
            // b="".
            val value = it.substringAfter('=', "")
            // URLDecoder also turns '+' into a space, as form encoding does.
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
    }

    /** One order's detail: its data-file entry, its current status and passed waypoints, and the settings all orders share. */
    private fun orderDetail(params: Map<String, String>): JsonElement {
        val order = orderOf(params)
        val detail = JsonObject()
        detail.addProperty("order_no", order.orderNo)
        detail.addProperty("status", order.status)
        // The title is looked up with the status as a string; a status without a title gives null.
        // orderList uses the same lookup.
        detail.addProperty("status_title", orderDetail.getAsJsonObject("status_titles").get(order.status.toString())?.asString)
        // Keys the entry lacks are left out rather than sent as null, and deep copies keep later
        // edits to the reply away from the stored entry.
        listOf("service_type_name", "passenger_name", "passenger_mobile", "car_number", "start_name", "start_latitude",
            "start_longitude", "end_name", "end_latitude", "end_longitude", "voice_tips", "card_info").forEach { key ->
            order.data.get(key)?.let { detail.add(key, it.deepCopy()) }
        }
        // 乘客位置只在接乘客途中给出
        if (order.status == 2 || order.status == 3) order.data.get("passenger_location")?.let { detail.add("passenger_location", it.deepCopy()) }
        // These come from the shared order_detail block, so every order's detail carries the same
        // values.
        listOf("driver_id", "company_server_id", "customer_service_phone", "tips", "title_icon", "detail_list", "report_btn").forEach { key ->
            orderDetail.get(key)?.let { detail.add(key, it.deepCopy()) }
        }
        // A missing total_price is sent as 0.
        detail.add("charge_detail", JsonObject().apply { addProperty("total_price", order.data.get("total_price")?.asInt ?: 0) })
        detail.add("client_setting", orderDetail.getAsJsonObject("client_setting").deepCopy().apply {
            // Both times are in seconds; change_timestamp stays 0 until reportOrderStatus has
            // moved the order.
            addProperty("server_time", System.currentTimeMillis() / 1000)
            addProperty("change_timestamp", order.changeTimestamp)
        })
        val wayPoints = JsonArray()
        order.waypoints.forEachIndexed { i, geo ->
            wayPoints.add(JsonObject().apply {
                addProperty("index", i)
                // The geo string serves as the waypoint's id and is split at its first comma into
                // latitude and longitude, e.g. "30.5,114.3" gives 30.5 and 114.3.
                addProperty("way_point_id", geo)
                addProperty("latitude", geo.substringBefore(',').toDouble())
                addProperty("longitude", geo.substringAfter(',').toDouble())
                // 1 once passWayPoint has recorded this index, whatever geo it was given.
                addProperty("pass_state", if (i in order.passedWaypoints) 1 else 0)
            })
        }
        detail.add("route_info", JsonObject().apply {
            addProperty("route_id", order.orderNo)
            addProperty("route_type", orderDetail.get("route_type").asInt)
            add("way_points", wayPoints)
        })
        detail.addProperty("itinerary_start", order.data.get("start_name")?.asString)
        detail.addProperty("itinerary_end", order.data.get("end_name")?.asString)
        detail.addProperty("itinerary_time", order.data.get("create_time")?.asString)
        return detail
    }

    private fun readAllMessages(params: Map<String, String>): JsonElement? {
        messages.forEach { readMessageIds.add(it.get("id").asString) }
        return null
    }

    /**
     * The message centre's lists, newest (highest id) first, page_size at a time after last_id:
     * tab 1 the notices by message_type (0 all) and sub_level_type (0 all, 1 important, 2 unread),
     * tab 2 the todos by sub_level_type as their status (3 unfinished, 4 finished, 5 timed out).
     */
    private fun messagePageList(params: Map<String, String>): JsonElement {
        // Any tab other than "2", or none, means the notices tab.
        val todo = params["tab"] == "2"
        val type = params["message_type"]?.toIntOrNull() ?: 0
        val sub = params["sub_level_type"]?.toIntOrNull() ?: 0
        // page_size falls back to 20 when missing or not a number; no last_id means the first
        // page.
        val pageSize = params["page_size"]?.toIntOrNull() ?: 20
        val lastId = params["last_id"]?.toLongOrNull()
        val matching = messages.filter { msg ->
            val id = msg.get("id").asString
            (msg.get("level_type").asInt == 3) == todo &&
                (todo || type == 0 || msg.get("msg_type")?.asInt == type) &&
                when (sub) {
                    1 -> msg.get("important")?.asInt == 1
                    2 -> id !in readMessageIds
                    3, 4, 5 -> msg.get("todo_status")?.asInt == sub
                    else -> true
                } &&
                (lastId == null || msg.get("id").asLong < lastId)
        }.sortedByDescending { it.get("id").asLong }
        val list = JsonArray()
        // Only ids below last_id pass the filter and the highest come first, so sending the last
        // shown id fetches the next page. With 25 matches and page_size 20, the first reply has 20
        // rows and has_more true, and the next has the other 5 and has_more false.
        matching.take(pageSize).forEach { msg ->
            list.add(JsonObject().apply {
                // Keys the message lacks are left out; the stored elements are added themselves,
                // not copies.
                listOf("id", "msg_type", "title", "msg_title", "content", "tag", "jump_name", "jump_url")
                    .forEach { key -> msg.get(key)?.let { add(key, it) } }
                addProperty("msg_dt_desc", msg.get("msg_time").asString)
                // 2 means read and 1 unread, decided when the reply is built.
                addProperty("msg_status", if (msg.get("id").asString in readMessageIds) 2 else 1)
            })
        }
        return JsonObject().apply {
            addProperty("has_more", matching.size > pageSize)
            add("list", list)
        }
    }

    /**
     * saveModeSettings changes this object in place, and its load route returns a deep copy so
     * that callers cannot alter it; fences is returned as it stands and is never changed here.
     */
    private val modeSettings = data.getAsJsonObject("mode_settings")
    private val fences = data.getAsJsonObject("fences")

    /**
     * Saves the driver's mode choices (values, the hitch mode with its end point or fences, the
     * end label, the switches by mode_key); the next load returns them. Hitch orders on need an
     * end point or fences; the fences must be listed ones, at most the limit.
     */
    private fun saveModeSettings(params: Map<String, String>): JsonElement? {
        // Each setting arrives as one JSON string in one param; an absent param gives null and
        // leaves that setting alone.
        fun posted(key: String): JsonElement? = params[key]?.let { JsonParser.parseString(it) }
        val hitch = posted("hitch_config")?.asJsonObject
        // The fence ids under hitch_fence_info; when none are posted this is an empty list.
        val fenceIds = hitch?.getAsJsonObject("hitch_fence_info")?.getAsJsonArray("fence_list")
            ?.map { it.asString }.orEmpty()
        // Every check comes before any write below, so a refused save changes nothing.
        if (hitch != null) {
            val mode = hitch.get("mode")?.asString.orEmpty()
            val endName = hitch.getAsJsonObject("hitch_end_info")?.get("name")?.asString.orEmpty()
            // A choice counts only for its own mode: set_end needs a non-empty end name, set_fence
            // at least one fence.
            val chosen = (mode == "set_end" && endName.isNotEmpty()) || (mode == "set_fence" && fenceIds.isNotEmpty())
            // Only a hitch value of 1 needs a choice; value 0 with mode set_fence and no fences
            // passes.
            if (hitch.get("value")?.asInt == 1 && !chosen) {
                throw Failure(6001, modeSettings.get("refuse_message").asString)
            }
            val known = fences.getAsJsonArray("fence_list").map { it.asJsonObject.get("id").asString }
            // Applies only in set_fence mode: more ids than limit, or an id missing from
            // fence_list, gives 6002. Duplicate ids count towards the limit.
            if (mode == "set_fence" && (fenceIds.size > fences.get("limit").asInt || !known.containsAll(fenceIds))) {
                throw Failure(6002, modeSettings.get("fence_refuse_message").asString)
            }
        }
        fun copyValue(from: JsonObject?, to: JsonObject, key: String = "value") {
            // Copies the key when the posted object has it and removes it from the stored object
            // otherwise, so leaving a key out of a posted setting clears it. The posted element
            // itself is stored, not a copy.
            from?.get(key)?.let { to.add(key, it) } ?: to.remove(key)
        }
        posted("recommend")?.let { copyValue(it.asJsonObject, modeSettings.getAsJsonObject("recommend")) }
        posted("real_time_dispatch")?.let { copyValue(it.asJsonObject, modeSettings.getAsJsonObject("real_time_dispatch")) }
        if (hitch != null) {
            val stored = modeSettings.getAsJsonObject("hitch_config")
            copyValue(hitch, stored)
            copyValue(hitch, stored, "mode")
            val end = hitch.getAsJsonObject("hitch_end_info")
            val storedEnd = stored.getAsJsonObject("hitch_end_info")
            // If the posted hitch has no hitch_end_info, name, lat and lng are all cleared from
            // the stored end info.
            listOf("name", "lat", "lng").forEach { copyValue(end, storedEnd, it) }
            val labels = end?.getAsJsonArray("label")
            // Labels are matched by position and only stored ones are updated. A shorter posted
            // list leaves the rest as they were, extra posted labels are dropped, and no posted
            // labels leaves them all unchanged.
            storedEnd.getAsJsonArray("label").forEachIndexed { i, label ->
                labels?.takeIf { i < it.size() }?.let { copyValue(it[i].asJsonObject, label.asJsonObject) }
            }
            val storedFence = stored.getAsJsonObject("hitch_fence_info")
            copyValue(hitch.getAsJsonObject("hitch_fence_info"), storedFence, "name")
            // The stored fence list is replaced whole by the posted ids, so a hitch save without
            // fences empties it.
            storedFence.add("fence_list", JsonArray().apply { fenceIds.forEach { add(it) } })
        }
        posted("switch_configs")?.asJsonArray?.forEach { switch ->
            val key = switch.asJsonObject.get("mode_key")?.asString
            // A posted switch updates only a stored switch with the same mode_key and disable 0; a
            // disabled or unknown key is ignored without an error.
            modeSettings.getAsJsonArray("switch_configs").map { it.asJsonObject }
                .firstOrNull { it.get("mode_key").asString == key && it.get("disable").asInt == 0 }
                ?.let { copyValue(switch.asJsonObject, it) }
        }
        return null
    }

    /**
     * My trips: the orders whose status is in one status group (order_list.status_groups; "0" or none is all) created in
     * the given year and month, in data order, a page of page_size after the cursor (the row id of the
     * last order shown; empty for the first page); has_more is 1 while orders remain after the page.
     */
    private fun orderList(params: Map<String, String>): JsonElement {
        // status names an array in status_groups; a missing or unknown key gives null, and null
        // lets every status through.
        val group = orderListData.getAsJsonObject("status_groups").getAsJsonArray(params["status"].orEmpty())
            ?.map { it.asInt }
        // year and month form a prefix of create_time, with the month padded to two digits, so
        // month 3 becomes "03".
        val month = params["year"].orEmpty() + "-" + params["month"].orEmpty().padStart(2, '0') + "-"
        val matched = orders.values.filter {
            (group == null || it.status in group) &&
                it.data.get("create_time")?.asString.orEmpty().startsWith(month)
        }
        val cursor = params["last_order_id"].orEmpty()
        // The cursor is an order number; one absent from the filtered list gives index -1, so the
        // page starts again from the first order.
        val start = if (cursor.isEmpty()) 0 else matched.indexOfFirst { it.orderNo == cursor } + 1
        // page_size is required but checked only after filtering; a missing or non-numeric value
        // gives 1002.
        val size = params["page_size"]?.toIntOrNull() ?: throw Failure(1002, "参数错误")
        val page = matched.drop(start).take(size)
        val rows = JsonArray()
        page.forEach { order ->
            rows.add(JsonObject().apply {
                // The row id is the order number, which the next request sends back as
                // last_order_id.
                addProperty("id", order.orderNo)
                addProperty("order_no", order.orderNo)
                addProperty("order_status", order.status)
                addProperty("status_desc", orderDetail.getAsJsonObject("status_titles").get(order.status.toString())?.asString)
                addProperty("service_name", order.data.get("service_type_name")?.asString)
                addProperty("start_place", order.data.get("start_name")?.asString)
                addProperty("end_place", order.data.get("end_name")?.asString)
                addProperty("create_time_desc", order.data.get("create_time")?.asString)
                addProperty("total_fee", order.data.get("total_price")?.asInt ?: 0)
                order.data.get("tag_list")?.let { add("tag_list", it.deepCopy()) }
            })
        }
        return JsonObject().apply {
            add("order_list", rows)
            // With 5 matching orders, page_size 2 and the second order as cursor, start is 2 and
            // the page has two rows; 2 + 2 < 5 gives has_more 1, and the next page holds the last
            // order with has_more 0.
            addProperty("has_more", if (start + page.size < matched.size) 1 else 0)
        }
    }

    /** IM info of an order in service (2 to 4): the passenger can be reached at their number; otherwise not. */
    private fun imBaseInfo(params: Map<String, String>): JsonElement {
        val order = orderOf(params)
        return JsonObject().apply {
            // Statuses 2 to 4 give contact_status 2 and the passenger's number; any other status
            // gives 1 and no number.
            addProperty("contact_status", if (order.status in 2..4) 2 else 1)
            if (order.status in 2..4) addProperty("contact_phone", order.data.get("passenger_mobile")?.asString)
        }
    }

    /**
     * The driver confirms the order's current status: arrived (2 to 3), passenger aboard (3 to 4),
     * trip ended (4 to 5). A status that is not the order's current one is refused (2036), as is
     * one that cannot move (2037).
     */
    private fun reportOrderStatus(params: Map<String, String>): JsonElement? {
        val order = orderOf(params)
        val status = params["status"]?.toIntOrNull()
        // A missing or non-numeric status is null and never equals the order's status, so it gets
        // 2036. Two reports of 3 therefore move the order to 4 once, and the second is refused.
        if (status != order.status) throw Failure(2036, "订单状态已变化，请刷新")
        // Status 5, and anything else outside 2 to 4, stops here, so an order never moves past 5.
        if (status !in 2..4) throw Failure(2037, "订单当前状态不能推进")
        order.status = status + 1
        // In seconds, like server_time in orderDetail.
        order.changeTimestamp = System.currentTimeMillis() / 1000
        return null
    }

    /** A batch of driver locations; order_no is empty while the driver only listens. */
    private fun uploadLocations(params: Map<String, String>): JsonElement? {
        val orderNo = params["order_no"].orEmpty()
        // A non-empty order_no must name a known order, else 2001; an empty one skips the lookup.
        if (orderNo.isNotEmpty()) orderOf(params)
        // The locations are parsed only to require a JSON array; the parsed list is not kept.
        JsonParser.parseString(params["locations"] ?: throw Failure(1002, "参数错误")).asJsonArray
        // The whole params map is stored, so tests see order_no and locations exactly as the app
        // sent them.
        locationUploads.add(params)
        return null
    }

    /**
     * Going on duty may need face verification (face_verify.required): the DISPATCH must then carry
     * the verified device id, which is kept; without it the server refuses with face_verify.code.
     */
    private fun faceCheck(deviceId: String?) {
        // Any required value other than 1 turns the check off.
        if (faceVerify.get("required").asInt != 1) return
        // The text "null" counts as missing, like an empty or absent id.
        if (deviceId.isNullOrEmpty() || deviceId == "null") {
            // Both the code and the message come from the data file.
            throw Failure(faceVerify.get("code").asInt, faceVerify.get("message").asString)
        }
        verifiedDeviceId = deviceId
    }

    companion object {
        /**
         * Starts a server on a free local port with fresh state from the data file, and points
         * the app's API base URL setting at it.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context = RuntimeEnvironment.getApplication(),
            dataFile: File = File("stubs/server/driver-server.json"),
        ): DriverServer {
            // Each call parses the data file again, so every server starts from the file's state;
            // the relative path is resolved against the working directory.
            val server = DriverServer(JsonParser.parseString(dataFile.readText()).asJsonObject)
            // Requests are accepted only from here on; callers end the server with stop.
            server.http.start()
            // Runs after http.start, so when the app's setting names this address the server is
            // already listening.
            ServerSettings.setApiBaseUrl(context, server.baseUrl)
            return server
        }
    }
}
