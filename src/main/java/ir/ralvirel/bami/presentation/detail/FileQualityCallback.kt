/*
 * Handles the download quality chosen for one file. It acts only if the fragment's product has a
 * files list. It fills the file with a save path and URL built from the quality's path, plus the
 * product's id, name, type and image and the user. It then starts the file's download.
 */
package ir.ralvirel.bami.presentation.detail

import ir.ralvirel.bami.data.model.DownloadQuality
import ir.ralvirel.bami.data.model.File

class FileQualityCallback(private val file:File, private val fragment:DetailFragment):
        DetailListener {
    override fun selectQuality(item: DownloadQuality) {
        fragment.product.run {
            this.files?.let {
                file.setPath(fragment.buildSavePath(item.path.orEmpty()))
                file.setProductId(fragment.product.id?:0)
                file.setProductName(fragment.product.name?:"")
                file.fileType = fragment.product.productType?:0
                file.setImg(fragment.product.avatar?.hdpi?:"")
                file.setUrl(item.path.orEmpty())
                file.setUser(fragment.userInfo)
                fragment.startFileDownload(file)
            }
        }
    }
}
