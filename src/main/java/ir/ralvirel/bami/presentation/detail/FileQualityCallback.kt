package ir.ralvirel.bami.presentation.detail

import ir.ralvirel.bami.data.model.DownloadQuality
import ir.ralvirel.bami.data.model.File

class FileQualityCallback(private val file:File, private val fragment:DetailFragment):
        DetailListener {
    /**
     * Fills the file's path, url, product and user fields from the chosen quality and the
     * fragment's product, then starts the download. Nothing happens if the product's files list is
     * null.
     */
    override fun selectQuality(item: DownloadQuality) {
        fragment.product.run {
            this.files?.let {
                file.path = fragment.buildSavePath(item.path.orEmpty())
                file.productId = fragment.product.id?:0
                file.productName = fragment.product.name?:""
                file.fileType = fragment.product.productType?:0
                file.img = fragment.product.avatar?.hdpi?:""
                file.url = item.path.orEmpty()
                file.user = fragment.userInfo
                fragment.startFileDownload(file)
            }
        }
    }
}
