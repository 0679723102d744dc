package app.pool

/** What the app tells the framework's base Application about its publisher: its domain and contact address. */
data class PoolInfo(val domain: String, val email: String)
