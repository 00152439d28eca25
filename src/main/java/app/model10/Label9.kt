package app.model10

/** A transfer's counter-account type, as PartyRoleMapper.mapPartyRole reads it from [Transfer.counterAccountType]. */
typealias Label9 = Choice
