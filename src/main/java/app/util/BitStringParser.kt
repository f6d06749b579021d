package app.util

object BitStringParser {

    /**
     * Marks every '1' character of the string as true, anything else as false.
     */
    fun parseBits(bitString: String?): BooleanArray {
        // Null and empty input both give an empty array.
        return if (bitString == null || "" == bitString) {
            BooleanArray(0)
        } else {
            val result = BooleanArray(bitString.length)
            for (i in 0 until bitString.length) {
                // Only the character '1' counts as set; '0', spaces or any other character stay
                // false.
                if (bitString[i] == '1') {
                    result[i] = true
                }
            }
            result
        }
    }
}
