package app.route

/**
 * One step of an image URL's transformation path; its toString is the step as it appears in the URL.
 */
interface Action
