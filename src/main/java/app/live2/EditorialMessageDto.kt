/*
 * Carries an editorial message's text; only this class can set it.
 */
package app.live2

class EditorialMessageDto
{
	/** The message */
    var m: String? = null
	    private set
}
