/*
 * Resolved strings and string arrays are cached by resource id in a concurrent map. Each value
 * comes from the first matching language-pack APK, or else from a Resources built for the chosen
 * locale. setLocale swaps the locale, empties the cache and both Resources holders, and then
 * publishes the new code through a state flow; both Resources are rebuilt lazily on the next
 * lookup. getStringAsync runs the same lookup on an IO scope and delivers the result on the main
 * thread, and cancelAllJobs stops pending lookups without closing the scope.
 */
package com.ys.service.resource

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 资源加载器：按 setLocale 选定的语言（语言，或语言和国家）取字符串和字符串数组
 * 先查语言包：resourcePath（其次 sdcardPath）下以 fileNamePrefix 开头的 apk，包名为 packageName，按资源名查找；
 * 语言包没有的取应用自己的资源（values、values-zh ...）
 */
class ResourceLoader(
    private val context: Context,
    private val sdcardPath: String,
    private val resourcePath: String,
    private val fileNamePrefix: String,
    private val packageName: String
) {
    /**
     * With SupervisorJob, one failed lookup does not cancel the others, and cancelChildren leaves
     * the scope usable.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Strings and arrays share this map, keyed only by id, which works because each id belongs to
     * exactly one resource.
     */
    private val cache = ConcurrentHashMap<Int, Any>()
    /**
     * Until setLocale is called, this is the first locale of the app configuration.
     */
    @Volatile private var locale: Locale = context.resources.configuration.locales[0]
    @Volatile private var resources: Resources? = null
    @Volatile private var packResources: Resources? = null
    @Volatile private var packLoaded = false

    // 当前语言代码：zh 或 zh_CN
    private val stateFlowLanguageCodeCountry = MutableStateFlow(locale.toString())

    fun getStateFlowLanguageCodeCountry(): MutableStateFlow<String> = stateFlowLanguageCodeCountry

    /**
     * A null or empty country gives a language-only locale: ("zh", null) gives zh, and ("zh",
     * "CN") gives zh_CN. The cache is cleared before the flow emits, so observers that re-read
     * strings get the new language.
     */
    fun setLocale(language: String, country: String? = null) {
        locale = if (country.isNullOrEmpty()) Locale(language) else Locale(language, country)
        clearCache()
        stateFlowLanguageCodeCountry.value = locale.toString()
    }

    fun getStringSync(resourceId: Int, vararg formatArgs: Any?): String? {
        return try {
            // A missing resource, or a cached value of the other type for this id, ends in the
            // catch and returns null instead of throwing.
            val text = cache.getOrPut(resourceId) {
                packValue(resourceId, "string") { getString(it) } ?: localized().getString(resourceId)
            } as String
            // Formatting uses the chosen locale. The cache holds the unformatted text, so other
            // arguments can reuse it.
            if (formatArgs.isEmpty()) text else String.format(locale, text, *formatArgs)
        } catch (e: Exception) {
            null
        }
    }

    fun getStringAsync(resourceId: Int, vararg formatArgs: Any?, callback: (String?) -> Unit) {
        scope.launch {
            val text = getStringSync(resourceId, *formatArgs)
            // The callback runs on the main dispatcher even when the lookup returned null.
            withContext(Dispatchers.Main) { callback(text) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getStringArraySync(resourceId: Int): Array<String>? {
        return try {
            cache.getOrPut(resourceId) {
                packValue(resourceId, "array") { getStringArray(it) } ?: localized().getStringArray(resourceId)
            } as Array<String>
        } catch (e: Exception) {
            null
        }
    }

    fun cancelAllJobs() {
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Resetting packLoaded makes the next lookup rescan the pack folders, which picks up an APK
     * added since the last scan.
     */
    fun clearCache() {
        cache.clear()
        resources = null
        packResources = null
        packLoaded = false
    }

    /**
     * The configuration is copied first, so the one passed in keeps its locale.
     */
    private fun config(base: Configuration) = Configuration(base).also { it.setLocale(locale) }

    // 应用自己的资源（选定语言）
    private fun localized(): Resources {
        return resources ?: context.createConfigurationContext(config(context.resources.configuration)).resources
            .also { resources = it }
    }

    // 语言包中与应用资源同名的资源，没有语言包或没有该资源时返回 null
    private fun <T> packValue(resourceId: Int, type: String, get: Resources.(Int) -> T): T? {
        // Double-checked locking: packLoaded is volatile and written after packResources, so a
        // thread that sees it true also sees the pack. With no pack found it still becomes true,
        // and the folders are not rescanned until clearCache.
        if (!packLoaded) synchronized(this) {
            if (!packLoaded) {
                // resourcePath is searched before sdcardPath, each sorted by name, and the first
                // APK that loads wins. For example, with prefix lang_, lang_en.apk is chosen
                // before lang_zh.apk. A missing folder contributes nothing.
                packResources = listOf(resourcePath, sdcardPath)
                    .flatMap { File(it).listFiles()?.sortedBy { file -> file.name } ?: listOf() }
                    .filter { it.name.startsWith(fileNamePrefix) && it.name.endsWith(".apk") }
                    .firstNotNullOfOrNull { loadPack(it.path) }
                packLoaded = true
            }
        }
        val pack = packResources ?: return null
        // Lookup goes by the app resource's entry name, since the pack assigns its own ids.
        // getIdentifier returns 0 for an unknown name.
        val id = pack.getIdentifier(context.resources.getResourceEntryName(resourceId), type, packageName)
        return if (id == 0) null else pack.get(id)
    }

    private fun loadPack(path: String): Resources? {
        return try {
            val info = context.packageManager.getPackageArchiveInfo(path, 0)?.applicationInfo
            // An APK with another package is skipped, so the search moves on to the next file.
            if (info == null || info.packageName != packageName) return null
            // Pointing both source paths at the archive lets the package manager open its
            // resources without installing it.
            info.sourceDir = path
            info.publicSourceDir = path
            val res = context.packageManager.getResourcesForApplication(info)
            // The new Resources carries the chosen locale, so the pack resolves its own qualified
            // folders for that language.
            Resources(res.assets, res.displayMetrics, config(res.configuration))
        } catch (e: Exception) {
            null
        }
    }
}
