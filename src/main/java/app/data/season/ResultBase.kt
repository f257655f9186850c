package app.data.season

/**
 * The person part shared by result and start-list rows: IBUId, Name/FullName, FamilyName,
 * GivenName and Nat/NAT, as in PersonName.
 */
abstract class ResultBase : PersonName()
