/*
 * Holds one key/value pair as two nullable strings, with value equality over both fields so beans
 * can be compared or used as hash keys.
 */
package app.remote.model

class RemoteBean {
    var remoteKey: String? = null
    var remoteValue: String? = null

    /**
     * A null field hashes as zero, consistent with equals treating
     * two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = remoteKey?.hashCode() ?: 0
        result = 31 * result + (remoteValue?.hashCode() ?: 0)
        return result
    }

    /**
     * Equal only when key and value both match, where a null matches only a null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is RemoteBean)
            return false
        if (other.remoteKey != remoteKey)
            return false
        if (other.remoteValue != remoteValue)
            return false
        return true
    }

    override fun toString(): String {
        return "RemoteBean(remoteKey=$remoteKey, remoteValue=$remoteValue)"
    }
}
