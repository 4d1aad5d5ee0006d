/*
 * Builds request paths from a numeric index, so byIndex(12) gives "/api/12". fromPath hands a
 * server-sent path back unchanged, so it never returns null.
 */
package api

/**
 * 接口路径。The real paths are hidden by the code behind their index; the path is made from the
 * index alone, so one index always names one path. In use: 2, 3, 4, 5, 6, 12, 15, 20, 21, 36, 43, 45, 47,
 * 100, 105, 110, 111, 112, 120, 121, 122, 130, 131, 140, 141; a new service takes an index no other uses.
 */
object ApiPaths {

    @JvmStatic
    fun byIndex(index: Int): String {
        return "/api/$index"
    }

    /**
     * A path the server itself sent (e.g. a reward button's action), kept as it is.
     */
    @JvmStatic
    fun fromPath(path: String): String? {
        return path
    }
}
