// Stand-in for the NewPipe extractor's StreamInfoItem (not served by Maven Central): one video row of a search.
package org.schabi.newpipe.extractor.stream

class StreamInfoItem(
    val url: String,
    val name: String,
    val uploaderName: String?,
    val duration: Long,
    val thumbnailUrl: String?
)
