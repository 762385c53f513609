package com.example.encrypt

/**
 * Algorithm names of EncryptUtil and the address of the juices search.
 */
object JiaMi {
    // EncryptUtil hashes the device id (sha) and keeps 16 hex chars as an AES-128 key, with no IV
    const val DIGEST_ALGORITHM = "SHA-256"
    const val CIPHER_TRANSFORMATION = "AES/ECB/PKCS5Padding"
    const val KEY_ALGORITHM = "AES"

    // The music sites' address on this machine: system property music.sites.url
    val SEARCH_URL: String get() = System.getProperty("music.sites.url", "http://127.0.0.1:8080") + "/juices/search"
}
