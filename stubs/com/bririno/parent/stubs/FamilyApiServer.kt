/*
 * STAND-IN (test scope only, never in the app): the family API server
 * (https://parent-api.example/api/v1/), which these machines can't reach. A small in-memory HTTP
 * server on the loopback, in this JVM, answering every path and JSON shape the app's ApiClient,
 * ApiAuthRepository, ApiFamilyRepository and ServiceLocator call. [start] points the app at it
 * through the system property named by ServiceLocator.API_BASE_URL_PROPERTY.
 *
 * Its own public calls stand in for the child's phone (redeem a pairing code, report apps, usage,
 * notifications, a location fix, answer a snapshot, ask for more time) and for tests (seed an
 * account or a paired child, set review mode, set a paid plan or end a trial, move its clock).
 * New accounts are unpaid: a trial that ends TRIAL_DAYS after the account was made.
 */
package com.bririno.parent.stubs

import com.bririno.parent.ServiceLocator
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Base64
import java.util.UUID
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject

class FamilyApiServer private constructor() {

    // ── Server ─────────────────────────────────────────────────────────────

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Where the app reaches it. */
    val baseUrl = "http://127.0.0.1:${http.address.port}$PREFIX"

    init {
        http.createContext(PREFIX) { exchange -> serve(exchange) }
        // Started from a daemon thread, so its dispatcher thread is a daemon too and never keeps
        // the JVM alive.
        thread(isDaemon = true) { http.start() }.join()
    }

    private val random = SecureRandom()
    private var clockOffset = 0L

    private fun now() = System.currentTimeMillis() + clockOffset

    /** The refusal sent as the answer: status, message, optional code and field errors. */
    private class Refusal(
        val status: Int,
        override val message: String,
        val code: String? = null,
        val errors: Map<String, String> = emptyMap(),
    ) : Exception(message)

    private fun serve(exchange: HttpExchange) {
        val (status, body) = try {
            val path = exchange.requestURI.rawPath.removePrefix(PREFIX).trim('/')
                .split('/').map { URLDecoder.decode(it, "UTF-8") }
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val request = Request(
                exchange.requestMethod, path, query,
                if (text.isBlank()) JSONObject() else JSONObject(text),
                exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim(),
            )
            synchronized(this) { route(request) }
        } catch (e: Refusal) {
            e.status to JSONObject().put("message", e.message).apply {
                e.code?.let { put("code", it) }
                if (e.errors.isNotEmpty()) {
                    put("errors", JSONObject().apply { e.errors.forEach { (k, v) -> put(k, JSONArray().put(v)) } })
                }
            }
        } catch (e: org.json.JSONException) {
            400 to JSONObject().put("message", "Malformed request: ${e.message}")
        }
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private class Request(
        val method: String,
        val path: List<String>,
        val query: Map<String, String>,
        val body: JSONObject,
        val token: String?,
    )

    private fun ok(data: Any) = 200 to JSONObject().put("data", data)
    private fun created(data: Any) = 201 to JSONObject().put("data", data)
    private fun done(message: String) = 200 to JSONObject().put("message", message)

    private fun route(r: Request): Pair<Int, JSONObject> {
        val p = r.path
        val m = r.method
        return when {
            m == "POST" && p == listOf("auth", "register") -> register(r.body)
            m == "POST" && p == listOf("auth", "login") -> login(r.body)
            m == "POST" && p == listOf("auth", "google") ->
                throw Refusal(403, "Google sign-in is not offered.", CODE_UNAVAILABLE)
            m == "POST" && p == listOf("auth", "refresh") -> refresh(r.body)
            m == "POST" && p == listOf("auth", "forgot-password") -> forgotPassword(r.body)
            m == "POST" && p == listOf("auth", "logout") -> {
                sessionOf(r).revoked = true
                done("Signed out.")
            }
            p == listOf("me") && m == "GET" -> ok(userJson(accountOf(r)))
            p == listOf("me") && m == "DELETE" -> deleteAccount(accountOf(r), r.body)
            p == listOf("me", "push-token") && m == "PUT" -> {
                accountOf(r).pushToken = r.body.getString("token")
                done("Push token saved.")
            }
            p == listOf("me", "subscription") && m == "GET" -> ok(subscriptionJson(accountOf(r)))
            p == listOf("devices") && m == "GET" -> {
                val me = accountOf(r)
                ok(JSONArray(devices.values.filter { d -> d.parents.any { it.first == me.id } }.map { deviceJson(it, me) }))
            }
            p.size >= 2 && p[0] == "devices" -> accountOf(r).let { me -> deviceRoute(r, me, deviceOf(me, p[1]), p.drop(2)) }
            p.size == 2 && p[0] == "time-requests" && m == "PUT" -> decideTimeRequest(accountOf(r), p[1], r.body)
            p.size == 3 && p[0] == "snapshots" && p[2] == "image" && m == "GET" -> {
                val me = accountOf(r)
                val snap = snapshots[p[1]]?.takeIf { it.image != null } ?: throw Refusal(404, "Not found.")
                deviceOf(me, snap.deviceId)
                requirePlan(me)
                ok(JSONObject().put("image", Base64.getEncoder().encodeToString(snap.image)))
            }
            p == listOf("pairing-codes") && m == "POST" -> createPairingCode(accountOf(r))
            p.size == 2 && p[0] == "pairing-codes" && m == "GET" -> {
                val me = accountOf(r)
                val code = codes[p[1]]?.takeIf { it.accountId == me.id } ?: throw Refusal(404, "Not found.")
                ok(pairingJson(code, me))
            }
            else -> throw Refusal(404, "Not found.")
        }
    }

    private fun deviceRoute(r: Request, me: Account, d: Device, rest: List<String>): Pair<Int, JSONObject> {
        val m = r.method
        if (rest.isEmpty()) return when (m) {
            "GET" -> ok(deviceJson(d, me))
            "DELETE" -> {
                unlink(d, me.id)
                done("Device unlinked.")
            }
            else -> throw Refusal(405, "Method not allowed.")
        }
        // Recording the end of a live view this parent started is kept whatever the plan; every
        // other read or control of the child's data needs a plan that has not ended.
        if (rest == listOf("live-sessions", "current") && m == "PUT") {
            if (d.liveSessions.none { it.accountId == me.id && it.endedAt == null }) requirePlan(me)
            return recordLiveView(me, d, r.body)
        }
        requirePlan(me)
        return when {
            rest == listOf("screen-time") && m == "GET" -> ok(screenTimeJson(d))
            rest == listOf("screen-time") && m == "PUT" -> updateScreenTime(me, d, r.body)
            rest == listOf("apps") && m == "GET" ->
                ok(JSONArray(d.apps.values.map { appJson(d, it, dayStart(0), dayStart(-6)) }))
            rest.size == 2 && rest[0] == "apps" && m == "PUT" -> {
                val app = d.apps[rest[1]] ?: throw Refusal(404, "Not found.")
                val blocked = r.body.getBoolean("is_blocked")
                if (app.blocked != blocked) {
                    app.blocked = blocked
                    record(d, if (blocked) "app_blocked" else "app_unblocked", app.name, actor = me.id)
                }
                ok(appJson(d, app, dayStart(0), dayStart(-6)))
            }
            rest == listOf("usage") && m == "GET" -> ok(usageJson(d, r.query["range"] ?: "today"))
            rest == listOf("timeline") && m == "GET" ->
                ok(JSONArray(d.activity.sortedByDescending { it.at }.take(100).map { activityJson(it, me) }))
            rest == listOf("notifications") && m == "GET" ->
                ok(JSONArray(d.notifications.reversed().take(100)))
            rest == listOf("location") && m == "GET" -> ok(locationJson(d))
            rest == listOf("location", "request") && m == "POST" -> {
                d.locationRequestedAt = now()
                record(d, "location_requested", "", actor = me.id)
                ok(locationJson(d))
            }
            rest == listOf("time-requests") && m == "GET" -> {
                val status = r.query["status"]
                val perPage = r.query["per_page"]?.toIntOrNull() ?: 20
                ok(JSONArray(timeRequests.values.filter { it.deviceId == d.id && (status == null || it.status == status) }
                    .sortedByDescending { it.at }.take(perPage).map { timeRequestJson(it) }))
            }
            rest == listOf("snapshots") && m == "GET" ->
                ok(JSONArray(snapshots.values.filter { it.deviceId == d.id }.sortedByDescending { it.at }.map { snapshotJson(it) }))
            rest == listOf("snapshots") && m == "POST" -> takeSnapshot(me, d, r.body.getString("source"))
            rest == listOf("live-sessions") && m == "POST" -> {
                if (!d.online) throw Refusal(409, "${d.childName}'s phone is offline.")
                val live = LiveSession(newId("live"), d.id, me.id, now())
                d.liveSessions += live
                created(JSONObject().put("id", live.id).put("status", "active").put("started_at", iso(live.startedAt)))
            }
            else -> throw Refusal(404, "Not found.")
        }
    }

    // ── Accounts and tokens ────────────────────────────────────────────────

    private class Account(
        val id: String,
        var name: String,
        val email: String,
        var password: String?,
        val createdAt: Long,
        var reviewMode: Boolean = false,
    ) {
        var trialEndsAt = createdAt + TRIAL_DAYS * DAY
        var paidPlan: Plan? = null
        var pushToken: String? = null
    }

    private class Plan(val name: String, val type: String, val endsAt: Long?, val licenseCode: String?)

    private class Session(
        val accountId: String,
        val access: String,
        val accessExpiresAt: Long,
        val refresh: String,
        val refreshExpiresAt: Long,
    ) {
        var revoked = false
    }

    private val accounts = LinkedHashMap<String, Account>()
    private val sessions = ArrayList<Session>()
    private val resetRequests = ArrayList<String>()

    private fun normal(email: String) = email.trim().lowercase()

    private fun register(body: JSONObject): Pair<Int, JSONObject> {
        val name = body.optString("name").trim()
        val email = normal(body.optString("email"))
        val password = body.optString("password")
        val errors = LinkedHashMap<String, String>()
        if (name.isEmpty()) errors["name"] = "The name field is required."
        if (!EMAIL.matches(email)) errors["email"] = "The email must be a valid email address."
        else if (accounts.values.any { it.email == email }) errors["email"] = "The email has already been taken."
        if (password.length < MIN_PASSWORD) errors["password"] = "The password must be at least $MIN_PASSWORD characters."
        else if (body.optString("password_confirmation") != password) errors["password"] = "The password confirmation does not match."
        if (!body.optBoolean("accepted_terms")) errors["accepted_terms"] = "The terms must be accepted."
        if (errors.isNotEmpty()) throw Refusal(422, errors.values.first(), errors = errors)
        val account = Account(newId("acc"), name, email, password, now())
        accounts[account.id] = account
        return created(signIn(account))
    }

    private fun login(body: JSONObject): Pair<Int, JSONObject> {
        val email = normal(body.optString("email"))
        val account = accounts.values.firstOrNull { it.email == email }
        if (account?.password == null || account.password != body.optString("password")) {
            val message = "These credentials do not match our records."
            throw Refusal(422, message, errors = mapOf("email" to message))
        }
        return ok(signIn(account))
    }

    /** A new session: `{tokens, user}`. */
    private fun signIn(account: Account): JSONObject =
        JSONObject().put("tokens", tokensJson(newSession(account.id))).put("user", userJson(account))

    private fun newSession(accountId: String): Session {
        val now = now()
        return Session(accountId, token(), now + ACCESS_TTL, token(), now + REFRESH_TTL).also { sessions += it }
    }

    private fun tokensJson(s: Session) = JSONObject()
        .put("access_token", s.access)
        .put("refresh_token", s.refresh)
        .put("expires_at", iso(s.accessExpiresAt))

    /** A refresh token is spent once: the session is replaced by a new one. */
    private fun refresh(body: JSONObject): Pair<Int, JSONObject> {
        val presented = body.optString("refresh_token")
        val old = sessions.firstOrNull { it.refresh == presented && !it.revoked && now() < it.refreshExpiresAt }
            ?: throw Refusal(401, "The refresh token is invalid or expired.")
        old.revoked = true
        return ok(JSONObject().put("tokens", tokensJson(newSession(old.accountId))))
    }

    private fun sessionOf(r: Request): Session =
        sessions.firstOrNull { it.access == r.token && !it.revoked && now() < it.accessExpiresAt }
            ?.takeIf { it.accountId in accounts }
            ?: throw Refusal(401, "Unauthenticated.")

    private fun accountOf(r: Request): Account = accounts.getValue(sessionOf(r).accountId)

    /** Recorded whether or not an account has the address, which the answer does not tell. */
    private fun forgotPassword(body: JSONObject): Pair<Int, JSONObject> {
        val email = normal(body.optString("email"))
        if (!EMAIL.matches(email)) {
            val message = "The email must be a valid email address."
            throw Refusal(422, message, errors = mapOf("email" to message))
        }
        resetRequests += email
        return done("If an account has this address, a reset link is on its way.")
    }

    private fun deleteAccount(me: Account, body: JSONObject): Pair<Int, JSONObject> {
        if (me.password != null) {
            if (body.optString("password") != me.password) {
                val message = "The password is incorrect."
                throw Refusal(422, message, errors = mapOf("password" to message))
            }
        } else if (body.optString("confirmation") != DELETE_WORD) {
            val message = "Type $DELETE_WORD to confirm."
            throw Refusal(422, message, errors = mapOf("confirmation" to message))
        }
        sessions.filter { it.accountId == me.id }.forEach { it.revoked = true }
        devices.values.toList().forEach { unlink(it, me.id) }
        codes.values.removeAll { it.accountId == me.id }
        accounts.remove(me.id)
        return done("Account deleted.")
    }

    private fun userJson(a: Account) = JSONObject()
        .put("id", a.id)
        .put("name", a.name)
        .put("email", a.email)
        .put("review_mode", a.reviewMode)
        .put("has_password", a.password != null)

    // ── Plan ───────────────────────────────────────────────────────────────

    /** A paid plan when one was set, else the trial; either ends by its date. */
    private fun isExpired(a: Account): Boolean {
        val paid = a.paidPlan
        return if (paid != null) paid.endsAt != null && now() >= paid.endsAt else now() >= a.trialEndsAt
    }

    private fun requirePlan(a: Account) {
        if (isExpired(a)) throw Refusal(402, "The plan has ended.", CODE_LOCKED)
    }

    private fun subscriptionJson(a: Account): JSONObject {
        val paid = a.paidPlan
        val plan = JSONObject()
            .put("name", paid?.name ?: "Trial")
            .put("type", paid?.type ?: "trial")
        val endsAt = if (paid != null) paid.endsAt else a.trialEndsAt
        return JSONObject()
            .put("plan", plan)
            .put("is_expired", isExpired(a))
            .put("ends_at", endsAt?.let { iso(it) } ?: JSONObject.NULL)
            .put("license_code", paid?.licenseCode ?: JSONObject.NULL)
    }

    // ── Devices ────────────────────────────────────────────────────────────

    private class Device(val id: String, var childName: String, val model: String, val createdAt: Long) {
        var online = true
        var lastSeenAt = createdAt
        var batteryPercent = 100
        var charging = false
        val permissions = linkedMapOf(*PERMISSIONS.map { it to true }.toTypedArray())
        val maxParents = MAX_PARENTS

        /** (account id, linked at), oldest first. */
        val parents = ArrayList<Pair<String, Long>>()

        var limitEnabled = false
        var limitMinutes = 120
        var bedtimeEnabled = false
        var bedtimeStart = 21 * 60
        var bedtimeEnd = 6 * 60
        val bonus = HashMap<LocalDate, Int>()

        val apps = LinkedHashMap<String, App>()
        val uses = ArrayList<Use>()
        val activity = ArrayList<Activity>()
        val notifications = ArrayList<JSONObject>()
        val fixes = ArrayList<Fix>()
        var locationRequestedAt: Long? = null
        val liveSessions = ArrayList<LiveSession>()
    }

    private class App(val pkg: String, val name: String, val category: String, val installedAt: Long) {
        var blocked = false
    }

    private class Use(val pkg: String, val at: Long, val minutes: Int)

    /** [actor] is the account that did it; null for the child. */
    private class Activity(
        val id: String, val type: String, val at: Long, val subject: String,
        val durationMinutes: Int?, val actor: String?,
    )

    private class Fix(val at: Long, val latitude: Double, val longitude: Double, val address: String?, val accuracy: Int)

    private class LiveSession(val id: String, val deviceId: String, val accountId: String, val startedAt: Long) {
        var endedAt: Long? = null
    }

    private val devices = LinkedHashMap<String, Device>()

    private fun deviceOf(me: Account, id: String): Device =
        devices[id]?.takeIf { d -> d.parents.any { it.first == me.id } } ?: throw Refusal(404, "Not found.")

    /** The parent leaves the device; a device left without parents is gone. */
    private fun unlink(d: Device, accountId: String) {
        d.parents.removeAll { it.first == accountId }
        if (d.parents.isEmpty()) devices.remove(d.id)
    }

    private fun deviceJson(d: Device, me: Account) = JSONObject()
        .put("id", d.id)
        .put("child_name", d.childName)
        .put("model", d.model)
        .put("is_online", d.online)
        .put("last_seen_at", iso(d.lastSeenAt))
        .put("battery_percent", d.batteryPercent)
        .put("is_charging", d.charging)
        .put("max_parents", d.maxParents)
        .put("permissions", JSONObject().apply { d.permissions.forEach { (k, v) -> put(k, v) } })
        .put("parents", JSONArray(d.parents.map { (id, at) ->
            JSONObject().put("name", accounts[id]?.name.orEmpty()).put("is_you", id == me.id).put("linked_at", iso(at))
        }))

    // ── Screen time, apps, usage ───────────────────────────────────────────

    /** Local midnight [days] from today (0 today, -6 six days ago). */
    private fun dayStart(days: Long): Long =
        today().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun today(): LocalDate = Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toLocalDate()

    private fun minutes(d: Device, from: Long, until: Long = Long.MAX_VALUE, pkg: String? = null) =
        d.uses.filter { it.at in from until until && (pkg == null || it.pkg == pkg) }.sumOf { it.minutes }

    private fun screenTimeJson(d: Device) = JSONObject()
        .put("used_today_minutes", minutes(d, dayStart(0)))
        .put("daily_limit_enabled", d.limitEnabled)
        .put("daily_limit_minutes", d.limitMinutes)
        .put("bedtime_enabled", d.bedtimeEnabled)
        .put("bedtime_start", d.bedtimeStart)
        .put("bedtime_end", d.bedtimeEnd)
        .put("bonus_today_minutes", d.bonus[today()] ?: 0)

    private fun updateScreenTime(me: Account, d: Device, body: JSONObject): Pair<Int, JSONObject> {
        val limit = body.getInt("daily_limit_minutes")
        val start = body.getInt("bedtime_start")
        val end = body.getInt("bedtime_end")
        val errors = LinkedHashMap<String, String>()
        if (limit !in 0..24 * 60) errors["daily_limit_minutes"] = "The daily limit must be between 0 and 1440 minutes."
        if (start !in 0 until 24 * 60) errors["bedtime_start"] = "The bedtime start must be a minute of the day."
        if (end !in 0 until 24 * 60) errors["bedtime_end"] = "The bedtime end must be a minute of the day."
        if (errors.isNotEmpty()) throw Refusal(422, errors.values.first(), errors = errors)
        val limitChanged = d.limitEnabled != body.getBoolean("daily_limit_enabled") || d.limitMinutes != limit
        d.limitEnabled = body.getBoolean("daily_limit_enabled")
        d.limitMinutes = limit
        d.bedtimeEnabled = body.getBoolean("bedtime_enabled")
        d.bedtimeStart = start
        d.bedtimeEnd = end
        if (limitChanged) record(d, "limit_changed", "", if (d.limitEnabled) limit else null, me.id)
        return ok(screenTimeJson(d))
    }

    private fun appJson(d: Device, a: App, today: Long, weekStart: Long) = JSONObject()
        .put("package", a.pkg)
        .put("name", a.name)
        .put("category", a.category)
        .put("minutes_today", minutes(d, today, pkg = a.pkg))
        .put("minutes_week", minutes(d, weekStart, pkg = a.pkg))
        .put("opens_today", d.uses.count { it.pkg == a.pkg && it.at >= today })
        .put("installed_at", iso(a.installedAt))
        .put("is_blocked", a.blocked)

    /** Today: 24 hourly bars; week: 7 daily bars, oldest first. Apps used in the range, most first. */
    private fun usageJson(d: Device, range: String): JSONObject {
        val starts = if (range == "week") (-6L..0L).map { dayStart(it) }
        else (0 until 24).map { dayStart(0) + it * HOUR }
        val end = if (range == "week") dayStart(1) else dayStart(0) + 24 * HOUR
        val bars = starts.mapIndexed { i, start ->
            JSONObject().put("start_at", iso(start)).put("minutes", minutes(d, start, starts.getOrElse(i + 1) { end }))
        }
        val from = starts.first()
        val key = if (range == "week") "minutes_week" else "minutes_today"
        val apps = d.apps.values.map { appJson(d, it, dayStart(0), dayStart(-6)) }
            .filter { it.getInt(key) > 0 }.sortedByDescending { it.getInt(key) }
        return JSONObject()
            .put("range", range)
            .put("bars", JSONArray(bars))
            .put("total_minutes", minutes(d, from, end))
            .put("apps", JSONArray(apps))
    }

    // ── Activity ───────────────────────────────────────────────────────────

    private fun record(d: Device, type: String, subject: String, minutes: Int? = null, actor: String? = null) {
        d.activity += Activity(newId("act"), type, now(), subject, minutes, actor)
    }

    private fun activityJson(a: Activity, me: Account) = JSONObject()
        .put("id", a.id)
        .put("type", a.type)
        .put("occurred_at", iso(a.at))
        .put("subject", a.subject)
        .put("duration_minutes", a.durationMinutes ?: JSONObject.NULL)
        .put("actor", a.actor?.let { id ->
            JSONObject().put("name", accounts[id]?.name.orEmpty()).put("is_you", id == me.id)
        } ?: JSONObject.NULL)

    private fun recordLiveView(me: Account, d: Device, body: JSONObject): Pair<Int, JSONObject> {
        val camera = body.optString("kind") == "camera"
        d.liveSessions.lastOrNull { it.accountId == me.id && it.endedAt == null }?.endedAt = now()
        record(d, if (camera) "camera_viewed" else "screen_viewed", "", body.optInt("duration_minutes").coerceAtLeast(1), me.id)
        return done("Live view recorded.")
    }

    // ── Location ───────────────────────────────────────────────────────────

    private fun fixJson(f: Fix) = JSONObject()
        .put("latitude", f.latitude)
        .put("longitude", f.longitude)
        .put("recorded_at", iso(f.at))
        .put("address", f.address ?: JSONObject.NULL)
        .put("accuracy_m", f.accuracy)

    /** The newest fix, and the history of up to [HISTORY] fixes from it back, newest first. */
    private fun locationJson(d: Device): JSONObject {
        val fixes = d.fixes.sortedByDescending { it.at }
        return JSONObject()
            .put("current", fixes.firstOrNull()?.let { fixJson(it) } ?: JSONObject.NULL)
            .put("history", JSONArray(fixes.take(HISTORY).map { fixJson(it) }))
            .put("requested_at", d.locationRequestedAt?.let { iso(it) } ?: JSONObject.NULL)
    }

    // ── Time requests ──────────────────────────────────────────────────────

    private class TimeRequest(val id: String, val deviceId: String, val minutes: Int, val message: String?, val at: Long) {
        var status = "pending"
    }

    private val timeRequests = LinkedHashMap<String, TimeRequest>()

    private fun timeRequestJson(t: TimeRequest) = JSONObject()
        .put("id", t.id)
        .put("minutes", t.minutes)
        .put("message", t.message ?: JSONObject.NULL)
        .put("status", t.status)
        .put("created_at", iso(t.at))

    /** Approving adds the minutes to today's limit. */
    private fun decideTimeRequest(me: Account, id: String, body: JSONObject): Pair<Int, JSONObject> {
        val request = timeRequests[id] ?: throw Refusal(404, "Not found.")
        val d = deviceOf(me, request.deviceId)
        requirePlan(me)
        if (request.status != "pending") throw Refusal(409, "This request was already answered.")
        val approve = when (body.optString("status")) {
            "approved" -> true
            "declined" -> false
            else -> throw Refusal(422, "The status must be approved or declined.",
                errors = mapOf("status" to "The status must be approved or declined."))
        }
        request.status = body.getString("status")
        if (approve) d.bonus[today()] = (d.bonus[today()] ?: 0) + request.minutes
        record(d, if (approve) "time_granted" else "time_declined", "", request.minutes, me.id)
        return ok(timeRequestJson(request))
    }

    // ── Snapshots ──────────────────────────────────────────────────────────

    private class Snapshot(val id: String, val deviceId: String, val source: String, val at: Long) {
        var status = "pending"
        var capturedAt: Long? = null
        var image: ByteArray? = null
    }

    private val snapshots = LinkedHashMap<String, Snapshot>()

    /** A pending snapshot the phone did not answer in time has expired. */
    private fun snapshotJson(s: Snapshot): JSONObject {
        if (s.status == "pending" && now() - s.at >= SNAPSHOT_WAIT) s.status = "expired"
        return JSONObject()
            .put("id", s.id)
            .put("source", s.source)
            .put("status", s.status)
            .put("created_at", iso(s.at))
            .put("captured_at", s.capturedAt?.let { iso(it) } ?: JSONObject.NULL)
            .put("image_path", if (s.image != null) "snapshots/${s.id}/image" else JSONObject.NULL)
    }

    /** A camera snapshot is declined at once by a phone without the camera permission. */
    private fun takeSnapshot(me: Account, d: Device, source: String): Pair<Int, JSONObject> {
        if (source !in SOURCES) {
            throw Refusal(422, "Unknown snapshot source.", errors = mapOf("source" to "Unknown snapshot source."))
        }
        val snap = Snapshot(newId("snap"), d.id, source, now())
        if (source != "screen" && d.permissions["camera"] != true) snap.status = "declined"
        snapshots[snap.id] = snap
        record(d, "snapshot_taken", "", actor = me.id)
        return created(snapshotJson(snap))
    }

    // ── Pairing ────────────────────────────────────────────────────────────

    private class PairingCode(val id: String, val digits: String, val accountId: String, val expiresAt: Long) {
        var status = "pending"
        var deviceId: String? = null
        var childName: String? = null
    }

    private val codes = LinkedHashMap<String, PairingCode>()

    private fun createPairingCode(me: Account): Pair<Int, JSONObject> {
        var digits: String
        do {
            digits = (1..CODE_LENGTH).joinToString("") { random.nextInt(10).toString() }
        } while (digits in codes)
        val code = PairingCode(newId("pair"), digits, me.id, now() + CODE_TTL)
        codes[digits] = code
        return created(JSONObject().put("id", code.id).put("code", digits).put("expires_at", iso(code.expiresAt)))
    }

    private fun pairingJson(c: PairingCode, me: Account): JSONObject {
        if (c.status == "pending" && now() >= c.expiresAt) c.status = "expired"
        return JSONObject()
            .put("status", c.status)
            .put("expires_at", iso(c.expiresAt))
            .put("device", c.deviceId?.let { devices[it] }?.let { deviceJson(it, me) } ?: JSONObject.NULL)
            .put("child_name", c.childName ?: JSONObject.NULL)
    }

    // ── Helpers ────────────────────────────────────────────────────────────

    private fun token(): String = ByteArray(24).also { random.nextBytes(it) }
        .let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    private fun newId(kind: String) = "${kind}_" + UUID.randomUUID().toString().replace("-", "").take(12)

    private fun iso(millis: Long): String = Instant.ofEpochMilli(millis).toString()

    private fun account(email: String): Account =
        accounts.values.firstOrNull { it.email == normal(email) } ?: throw IllegalArgumentException("No account $email")

    private fun device(id: String): Device = devices[id] ?: throw IllegalArgumentException("No device $id")

    // ── The stand-in's own calls: tests and seeds ──────────────────────────

    /** Adds an account as registered now; without a [password] it can only be deleted by the typed word. */
    @Synchronized
    fun addAccount(name: String, email: String, password: String?, reviewMode: Boolean = false) {
        require(accounts.values.none { it.email == normal(email) }) { "$email exists" }
        val account = Account(newId("acc"), name, normal(email), password, now(), reviewMode)
        accounts[account.id] = account
    }

    @Synchronized
    fun setReviewMode(email: String, reviewMode: Boolean) {
        account(email).reviewMode = reviewMode
    }

    /** A paid plan for the account, ending at [endsAt] (never when null). */
    @Synchronized
    fun setPaidPlan(email: String, name: String, endsAt: Long? = null, licenseCode: String? = null) {
        account(email).paidPlan = Plan(name, "premium", endsAt, licenseCode)
    }

    /** Ends the account's trial now. */
    @Synchronized
    fun endTrial(email: String) {
        val a = account(email)
        a.trialEndsAt = minOf(a.trialEndsAt, now())
    }

    /** Moves the server's clock on (never back); tokens, codes, snapshots and plans expire by it. */
    @Synchronized
    fun advanceClock(millis: Long) {
        require(millis >= 0) { "The clock only moves on" }
        clockOffset += millis
    }

    /** The push token the account's app last sent, if any. */
    @Synchronized
    fun pushToken(email: String): String? = account(email).pushToken

    /** Addresses that asked for a password reset, oldest first. */
    @Synchronized
    fun passwordResetRequests(): List<String> = resetRequests.toList()

    /** The account's newest pairing code still waiting, if any. */
    @Synchronized
    fun latestPairingCode(email: String): String? {
        val id = account(email).id
        return codes.values.lastOrNull { it.accountId == id && it.status == "pending" && now() < it.expiresAt }?.digits
    }

    /** A child's phone already paired with the account, as if it had redeemed a code. Returns its id. */
    @Synchronized
    fun addChild(email: String, childName: String, model: String = "Android phone"): String =
        redeemPairingCode(newCode(email), childName, model)!!

    /** The known phone [deviceId] redeems a new code of the account, linking it as one more parent. */
    @Synchronized
    fun addParent(email: String, deviceId: String): String? = redeemPairingCode(newCode(email), deviceId)

    /** A new pairing code of the account, as its app creates one. */
    private fun newCode(email: String): String =
        createPairingCode(account(email)).second.getJSONObject("data").getString("code")

    /** Snapshots still waiting for the phone's answer, oldest first. */
    @Synchronized
    fun pendingSnapshots(deviceId: String): List<String> =
        snapshots.values.filter { it.deviceId == deviceId && snapshotJson(it).getString("status") == "pending" }.map { it.id }

    /** Forgets everything and resets the clock. */
    @Synchronized
    fun reset() {
        accounts.clear(); sessions.clear(); resetRequests.clear(); devices.clear()
        timeRequests.clear(); snapshots.clear(); codes.clear()
        clockOffset = 0
    }

    // ── The stand-in's own calls: the child's phone ────────────────────────

    /**
     * A new child's phone enters the code and is paired with the code's account. Returns the new
     * device's id; null when the code had expired.
     */
    @Synchronized
    fun redeemPairingCode(digits: String, childName: String, model: String): String? =
        redeem(digits) { Device(newId("dev"), childName, model, now()).also { devices[it.id] = it } }

    /**
     * A phone the server already knows enters the code: the code's account becomes one more of its
     * parents (once), unless it already has all the parents it can have (`child_full`). Returns the
     * device's id; null when the code had expired or the phone was full.
     */
    @Synchronized
    fun redeemPairingCode(digits: String, deviceId: String): String? = redeem(digits) { device(deviceId) }

    private fun redeem(digits: String, phone: () -> Device): String? {
        val code = codes[digits]?.takeIf { it.status == "pending" } ?: throw IllegalArgumentException("No code $digits")
        if (now() >= code.expiresAt) {
            code.status = "expired"
            return null
        }
        val d = phone()
        if (d.parents.none { it.first == code.accountId }) {
            if (d.parents.size >= d.maxParents) {
                code.status = "child_full"
                code.childName = d.childName
                return null
            }
            d.parents += code.accountId to now()
        }
        code.status = "paired"
        code.deviceId = d.id
        return d.id
    }

    /** The phone's state: online, battery, charging, and permissions withdrawn (keys as on the wire). */
    @Synchronized
    fun reportStatus(deviceId: String, online: Boolean, batteryPercent: Int, charging: Boolean, missing: Set<String> = emptySet()) {
        val d = device(deviceId)
        d.online = online
        d.batteryPercent = batteryPercent
        d.charging = charging
        d.lastSeenAt = now()
        d.permissions.keys.forEach { d.permissions[it] = it !in missing }
    }

    /**
     * The phone used an app for [minutes] ending now ([category]: game, social, video, education,
     * other). A new app is installed first; a blocked one is refused and recorded as an attempt.
     */
    @Synchronized
    fun reportAppUse(deviceId: String, pkg: String, name: String, category: String, minutes: Int) {
        val d = device(deviceId)
        val app = d.apps.getOrPut(pkg) {
            record(d, "app_installed", name)
            App(pkg, name, category, now())
        }
        if (app.blocked) {
            record(d, "blocked_app_attempt", name)
            return
        }
        val before = minutes(d, dayStart(0))
        d.uses += Use(pkg, now(), minutes)
        d.lastSeenAt = now()
        record(d, "app_opened", name, minutes)
        val limit = d.limitMinutes + (d.bonus[today()] ?: 0)
        if (d.limitEnabled && before < limit && before + minutes >= limit) record(d, "limit_reached", name)
    }

    @Synchronized
    fun reportNotification(deviceId: String, pkg: String, appName: String, title: String, text: String) {
        device(deviceId).notifications += JSONObject()
            .put("id", newId("ntf"))
            .put("app_package", pkg)
            .put("app_name", appName)
            .put("title", title)
            .put("text", text)
            .put("posted_at", iso(now()))
    }

    @Synchronized
    fun reportLocation(deviceId: String, latitude: Double, longitude: Double, address: String?, accuracyMeters: Int) {
        val d = device(deviceId)
        d.fixes += Fix(now(), latitude, longitude, address, accuracyMeters)
        d.lastSeenAt = now()
    }

    /** The phone answers a snapshot with its image, or declines it when [image] is null. */
    @Synchronized
    fun answerSnapshot(snapshotId: String, image: ByteArray?) {
        val s = snapshots[snapshotId]?.takeIf { snapshotJson(it).getString("status") == "pending" }
            ?: throw IllegalArgumentException("No pending snapshot $snapshotId")
        if (image == null) {
            s.status = "declined"
        } else {
            s.status = "ready"
            s.image = image
            s.capturedAt = now()
        }
    }

    /** The child asks for more time; returns the request's id. */
    @Synchronized
    fun requestMoreTime(deviceId: String, minutes: Int, message: String?): String {
        val request = TimeRequest(newId("treq"), device(deviceId).id, minutes, message, now())
        timeRequests[request.id] = request
        return request.id
    }

    companion object {
        private const val PREFIX = "/api/v1/"
        private const val MINUTE = 60_000L
        private const val HOUR = 60 * MINUTE
        private const val DAY = 24 * HOUR
        const val TRIAL_DAYS = 14
        private const val ACCESS_TTL = 15 * MINUTE
        private const val REFRESH_TTL = 30 * DAY
        private const val CODE_LENGTH = 12
        private const val CODE_TTL = 10 * MINUTE
        private const val SNAPSHOT_WAIT = 5 * MINUTE
        private const val MIN_PASSWORD = 8
        const val MAX_PARENTS = 5
        private const val HISTORY = 20
        private const val DELETE_WORD = "HAPUS"
        private const val CODE_LOCKED = "subscription_required"
        private const val CODE_UNAVAILABLE = "feature_unavailable"
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val PERMISSIONS = listOf("location", "app_usage", "notification_access", "app_blocker", "camera")
        private val SOURCES = setOf("screen", "front_camera", "back_camera")

        private var running: FamilyApiServer? = null

        /** The one server of this JVM (class loader), started on first call; the app is pointed at it. */
        @Synchronized
        fun start(): FamilyApiServer = running ?: FamilyApiServer().also {
            running = it
            System.setProperty(ServiceLocator.API_BASE_URL_PROPERTY, it.baseUrl)
        }
    }
}
