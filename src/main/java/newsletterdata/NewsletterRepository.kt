package newsletterdata

/** The newsletter backend under the name the newsletter screen imports. */
typealias NewsletterRepository = sync.SyncRepository
