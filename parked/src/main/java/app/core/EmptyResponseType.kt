/*
 * A response type with body type Any and no members of its own.
 */
package app.core

import app.response.ResponseBase

class EmptyResponseType : ResponseBase<Any>()
