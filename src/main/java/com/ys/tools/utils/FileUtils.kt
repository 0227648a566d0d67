/*
 * A stateless singleton of file helpers. It reads and writes text line by line, checks for a file
 * or creates it along with its parent folders, copies single files and whole folder trees, lists
 * files by suffix, and deletes folders recursively. It can also re-encode an image taken from a
 * drawable resource, a content URI or a file path into a folder. writeByLine builds on
 * existsOrCreateFile, which uses getDirectoryPath; readByLine and getOriginalPicPath use
 * isFileExist; copyFolder falls back to copyFile below API 26. Most failures are caught and turned
 * into a false result, an empty string or list, or a callback message.
 */
package com.ys.tools.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption

object FileUtils {

    /****
     * 逐行读取 读取行列数据
     * @param filePathAndName 文件路径和名称
     * @param ignoreLenLessThan 忽略小于长度时
     * @return List<String>
     */
    fun readByLine(filePathAndName: String, ignoreLenLessThan: Int = 1): List<String>{
        // The list is returned empty when the path is not an existing regular file or cannot be
        // opened.
        val list = ArrayList<String>()
        if (!isFileExist(filePathAndName)){
            return list
        }
        val fileReader:FileReader
        try {
            fileReader = FileReader(filePathAndName)
        }catch (e:Exception){
            return list
        }
        var bufferedReader: BufferedReader
        try {
            bufferedReader = BufferedReader(fileReader)
        }catch (e:Exception){
            return list
        }
        try {
            var line = ""
            // The also block stores the trimmed text in line, and the comparison stops the loop
            // when readLine returns null at end of stream.
            while (bufferedReader.readLine().also { if (it != null)line = it.trim() } != null) {
                // The check uses the trimmed length, so with the default of 1 only blank lines are
                // dropped; with 3, "ab" is dropped and "abc" is kept. A value of 0 or less still
                // drops empty lines because of isNotEmpty.
                if (line.isNotEmpty() && line.length >= ignoreLenLessThan) {
                    list.add(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Each close has its own try, so a failure closing one reader does not skip the other.
            try {
                fileReader.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                bufferedReader.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return list
    }

    /***
     * 逐行写入
     */
    fun writeByLine(append:Boolean, filePathAndName:String, data:String, block:(msg:String?)->Unit ): Boolean{
        if (filePathAndName.isEmpty()){
            return false
        }

        // This creates missing parent folders and an empty file. On failure, block receives the
        // specific reason first and then this generic message.
        val existsOrCreateStatus = existsOrCreateFile(filePathAndName,block)
        if (!existsOrCreateStatus) {
            block("existsOrCreateFile false")
            return false
        }

        var content = data
        // Only append mode adds a trailing newline, so each appended call ends its own line.
        // Overwrite mode writes data exactly as given.
        if (append){
            content += "\n"
        }

        val fileWriter: FileWriter
        try {
            // With append false, FileWriter truncates the existing file.
            fileWriter = FileWriter(filePathAndName, append)
        }catch (e:Exception){
            block(e.message)
            return false
        }

        try {
            fileWriter.write(content)
        }catch (e:Exception){
            block(e.message)
            try {
                fileWriter.close()
            }catch (e:Exception){
                e.printStackTrace()
            }
            return false
        }
        try {
            fileWriter.close()
        }catch (e:Exception){
            e.printStackTrace()
        }
        // block is also called on success, so the callback sees both error messages (possibly null
        // from e.message) and this success note.
        block("writeByLine filePathAndName "+filePathAndName)
        return true
    }

    /*** 获取文件路径且不包含文件名 */
    fun getDirectoryPath(filePath:String): String{
        val file = File(filePath)
        // A bare name such as "log.txt" has no parent, so an empty string is returned.
        return file.parent ?: ""
    }

    /***
     * 判断是否存在文件
     * @param filePathAndName 文件路径和名称
     * 文件存在 true
     */
    fun isFileExist(filePathAndName:String): Boolean{
        try {
            val file = File(filePathAndName)
            // A directory at the path counts as not existing; only a regular file gives true.
            if (file.exists() && file.isFile) return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /*** 判断文件是否存在 创建文件和文件夹 */
    fun existsOrCreateFile(filePathAndName:String, block:(msg:String)->Unit): Boolean{
        if (filePathAndName.isEmpty()) {
            block("existsOrCreateFile file isEmpty")
            return false
        }
        val mDirPath = getDirectoryPath(filePathAndName)
        // Paths without a directory part are rejected. For example, "/sdcard/log.txt" passes with
        // parent "/sdcard", while "log.txt" fails here.
        if (TextUtils.isEmpty(mDirPath)){
            block("existsOrCreateFile mDirPath isEmpty")
            return false
        }
        try {
            val mDirFile = File(mDirPath.trim())
            if (!mDirFile.exists() || !mDirFile.isDirectory) {
                // The result of mkdirs is ignored; the next check re-reads the folder state to
                // decide.
                mDirFile.mkdirs()
            }
            val mFile = File(mDirPath.trim())
            if (mFile.exists() && mFile.isDirectory) {
                val mFilePathFile = File(filePathAndName.trim())
                if (!mFilePathFile.exists() || !mFilePathFile.isFile) {
                    // If the path is an existing directory, no file is created, and the re-check
                    // below then reports "file not exist".
                    mFilePathFile.createNewFile()
                    val mFilePathFile2 = File(filePathAndName.trim())
                    if (!mFilePathFile2.exists() || !mFilePathFile2.isFile) {
                        block("existsOrCreateFile file not exist "+filePathAndName)
                        return false
                    }
                }
            }else{
                block("existsOrCreateFile dir not exist "+mFile)
                return false
            }
            return true
        }catch (ioException:IOException){
            block("existsOrCreateFile IOException "+ioException.message)
            ioException.printStackTrace()
        }
        return false
    }

    /***
     * 复制文件
     * @param sourcePath 源路径
     * @param destinationPath 目标路径
     * @return 是否成功
     */
    fun copyFile(sourcePath: String, destinationPath: String): Boolean {
        val source = File(sourcePath)
        val destination = File(destinationPath)

        // Only existence is checked. A directory as the source makes FileInputStream throw, which
        // yields false.
        if (!source.exists()){
            return false
        }

        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null

        return try {
            inputStream = FileInputStream(source)
            // An existing destination is overwritten, and its parent folder must already exist.
            outputStream = FileOutputStream(destination)

            val buffer = ByteArray(1024)
            var length: Int
            // read returns -1 at end of stream, which ends the loop; data is copied in 1024-byte
            // chunks.
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }

            inputStream.close()
            outputStream.close()
            true
        } catch (e: Exception) {
            // Any exception during opening or copying turns into false instead of propagating.
            false
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /***
     * 复制文件夹
     * @param sourceFolder 源路径
     * @param destinationFolder 目标路径
     * @return 是否成功
     */
    fun copyFolder(sourceFolder: String, destinationFolder: String): Boolean {
        return try {
            val sourceDir = File(sourceFolder)
            if (!sourceDir.exists() || !sourceDir.isDirectory) {
                return false
            }

            val destinationDir = File(destinationFolder)
            if (!destinationDir.exists()) {
                // The destination tree is created before listing, so it exists even when the copy
                // later returns false.
                destinationDir.mkdirs()
            }

            val children = sourceDir.listFiles() ?: return false
            // result starts false, so a source folder with no children returns false.
            var result = false
            for (child in children) {
                try {
                    val destinationChild = File(destinationDir, child.name)
                    if (child.isDirectory) {
                        // A failed subfolder only aborts when it has entries. For example, with
                        // a.txt and an empty folder e, a.txt sets true and the empty e, whose copy
                        // returns false, is skipped, giving true overall.
                        if (copyFolder(child.path, destinationChild.path)) result = true
                        else if (!child.list().isNullOrEmpty()) { result = false; break }
                    } else {
                        // On API 26 and up, Files.copy replaces an existing target. Below that,
                        // copyFile is used, and its false result leaves result unchanged.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Files.copy(
                                child.toPath(),
                                destinationChild.toPath(),
                                StandardCopyOption.REPLACE_EXISTING
                            )
                            result = true
                        }else{
                            if (copyFile(child.path, destinationChild.path)){
                                result = true
                            }
                        }
                    }
                }catch (e:Exception){
                    // Any exception while copying a child stops the loop and makes the whole call
                    // return false.
                    result = false
                    break
                }
            }
            result
        } catch (e: Exception) {
            false
        }
    }

    /***
     * 获取目录下所有文件
     * @param folderPath 路径
     * @param suffix 后缀名 txt xml
     */
    fun getListFilePath(folderPath: String, suffix: String): List<String> {
        val arr = ArrayList<String>()
        val file = File(folderPath)
        if (!file.exists() || !file.isDirectory) return arr
        val allFiles = file.listFiles()
        if (allFiles == null || allFiles.isEmpty()) {
            return arr
        }
        //如果是.xml文件，需要加上.
        for (file in allFiles) {
            val filePath = file.path
            // The match is case-insensitive and covers direct children only, including folders
            // whose names end with the suffix; "xml" would also match "fooxml".
            if (filePath.endsWith(suffix, true)) {
                arr.add(filePath)
            }
        }
        return arr
    }

    /******************************************************************************
     *
     * 删除文件和文件夹
     *******************************************************************************/
    fun deleteDirAndFile(dir: File?): Boolean {
        // Returns false for null or a missing path.
        if (dir == null || !dir.exists()) return false
        if (dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                // Children are deleted depth-first before their parent. The first failure stops
                // the walk and leaves the remaining entries in place.
                val success = deleteDirAndFile(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }
        // Reached only after all children are gone, so delete works on an empty folder or a plain
        // file.
        return dir.delete()
    }

    /*** 删除文件和文件夹 */
    fun deleteAllFile(dir:String?) {
        // Null or empty paths are ignored, and the deletion result is discarded.
        if (dir != null && dir.isNotEmpty()) {
            try {
                deleteDirAndFile(File(dir))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /***
     * 复制文件到外部存储
     * @param context 上下文
     * @param resId 资源id
     * @param destFolder 目标目录
     * @param format 图片类型 png jpeg jpg webp
     */
    fun copyImageFromResToExternalStorage(
        context: Context,
        resId: Int,
        destFolder: String,
        format:String
    ): String {
        // Resource variant; the output is named after the resource entry name.
        return copyImageFromResToExternalStorage(context, resId, null,null,destFolder,format)
    }

    fun copyImageFromResToExternalStorage(
        context: Context,
        uriFileName:String,
        uri:Uri,
        destFolder: String,
        format:String
    ): String {
        // URI variant; the output is named uriFileName plus the format extension.
        return copyImageFromResToExternalStorage(context, null, uriFileName,uri,destFolder,format)
    }


    fun copyImageFromResToExternalStorage(
        context: Context,
        resId: Int?,
        uriFileName:String?,
        uri: Uri?,
        destFolder: String,
        format:String,
        inputFilePath: String? = ""
    ): String {

        val dirFile = File(destFolder)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        var copyPath = ""
        var outFile:File? = null
        var inputStream: InputStream? = null
        var bitmap: Bitmap? = null
        var fos: FileOutputStream? = null
        try {
            // For a drawable named icon with format "png", the path is "<destFolder>/icon.png". If
            // that file already exists, it is returned without re-encoding.
            if (resId != null){
                val resourceName = context.resources.getResourceEntryName(resId)
                copyPath = "$destFolder/$resourceName.$format"
                outFile = File(dirFile, "$resourceName.$format")
                //判断本地是否存在 存在则不再创建
                if (outFile.isFile && outFile.exists()){
                   return copyPath
                }
            }else if (uriFileName != null){
                // The URI branch has no existence check, so an existing file with this name is
                // overwritten. If neither resId nor uriFileName is set, outFile stays null,
                // opening the stream fails, and "" is returned.
                copyPath = "$destFolder/$uriFileName.$format"
                outFile = File(dirFile, "$uriFileName.$format")
            }

            fos = FileOutputStream(outFile)
            // The input source is chosen in this order: uri, then a non-empty inputFilePath, then
            // the raw resource for resId.
            inputStream = if (uri != null){
                context.contentResolver.openInputStream(uri)
            } else{
                if (!inputFilePath.isNullOrEmpty()){
                    FileInputStream(inputFilePath)
                }else{
                    context.resources.openRawResource(resId!!)
                }
            }

            //把bitmap输出到指定的目录下
            bitmap = BitmapFactory.decodeStream(inputStream)
            // Format matching ignores case and every encoding uses quality 100. Unknown formats
            // such as "gif" are written as PNG bytes but keep the given extension in the file
            // name.
            if (format.equals("png",true)){
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            else if (format.equals("webp",true)){
                // WEBP_LOSSY is used from API 30; older versions use WEBP.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, 100, fos)
                }
                else{
                    bitmap.compress(Bitmap.CompressFormat.WEBP, 100, fos)
                }
            }
            else if (format.equals("jpeg",true) || format.equals("jpg",true)){
                //按照百分比压缩图片
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
            else{
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            fos.flush()
            fos.close()
            inputStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the partly written file is removed and an empty path is returned.
            outFile?.delete()
            copyPath = ""
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                // The bitmap is recycled in every case, since only the path is returned to the
                // caller.
                bitmap?.recycle()
            }catch (e:Exception){
            }
        }
        return copyPath
    }



    /*** 变换成原始图片路径 */
    fun getOriginalPicPath(picPath: String?): String? {
        var opPicPath = picPath
        // Null or empty input is returned unchanged.
        if (picPath == null || picPath.isEmpty()) return opPicPath
        //.png .jpg
        val lastIndexOfDot = picPath.lastIndexOf(".")
        // Only a dot after the first character is used. A path with no dot, or one whose only dot
        // is at index 0, comes back unchanged.
        if (lastIndexOfDot > 0) {
            val firstStr = picPath.substring(0, lastIndexOfDot)
            val lastStr = picPath.substring(lastIndexOfDot, picPath.length)
            // "/a/pic.png" becomes "/a/pic_b.png" and is returned only if that file exists. When
            // the last dot is in a folder name, "/a.b/pic" becomes "/a_b.b/pic".
            val originalPath = "$firstStr"+"_b"+lastStr
            val exists: Boolean = isFileExist(originalPath)
            if (exists) {
                opPicPath = originalPath
            }
        }
        return opPicPath
    }
}
