package app.device

import java.io.File

/**
 * Rates this device for the render kit: benchmarkScore() gives 0..100 from the number of CPU
 * cores (up to 40 points, 8 cores or more for all), the fastest core's top clock (up to 35 points,
 * 3 GHz or more) and the memory (up to 25 points, 8 GB or more). What cannot be read counts 0.
 */
object DevicePerformance {

    fun benchmarkScore(): Int {
        val cores = Runtime.getRuntime().availableProcessors()
        val coreScore = 40.0 * cores.coerceAtMost(8) / 8
        val clockScore = 35.0 * (maxCpuKhz() / 3_000_000.0).coerceAtMost(1.0)
        val memoryScore = 25.0 * (totalMemoryKb() / (8.0 * 1024 * 1024)).coerceAtMost(1.0)
        return (coreScore + clockScore + memoryScore).toInt()
    }

    /** The highest top clock over the cores, in kHz, or 0. */
    private fun maxCpuKhz(): Long =
        File("/sys/devices/system/cpu").listFiles { f -> f.name.matches(Regex("cpu\\d+")) }
            .orEmpty()
            .mapNotNull { File(it, "cpufreq/cpuinfo_max_freq").readNumber() }
            .maxOrNull() ?: 0L

    /** MemTotal of /proc/meminfo, in kB, or 0. */
    private fun totalMemoryKb(): Long = runCatching {
        File("/proc/meminfo").useLines { lines ->
            lines.firstOrNull { it.startsWith("MemTotal:") }
                ?.split(Regex("\\s+"))?.getOrNull(1)?.toLongOrNull()
        }
    }.getOrNull() ?: 0L

    private fun File.readNumber(): Long? = runCatching { readText().trim().toLong() }.getOrNull()
}
