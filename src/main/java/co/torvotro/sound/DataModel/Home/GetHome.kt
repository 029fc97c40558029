package co.torvotro.sound.DataModel.Home

/**
 * Response of "home" and "search": the sections, or the error messages. Callers read it through
 * getSections() and getErrors().
 */
class GetHome(
    private val sections: ArrayList<Section>? = null,
    private val errors: ArrayList<String>? = null
) {
    /**
     * Either list can be null, so callers must check both before use.
     */
    fun getSections() = sections

    fun getErrors() = errors
}
