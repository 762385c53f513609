// Stand-in for the NewPipe extractor's AudioStream (not served by Maven Central): one audio stream of a video.
package org.schabi.newpipe.extractor.stream

class AudioStream(val url: String, val averageBitrate: Int)
