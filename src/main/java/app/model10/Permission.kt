package app.model10

/**
 * The value held in the permission lists of Authorization, ConsentGrant, PermissionList, PermissionList2, PermissionSet, Request and RequestCard, encoded through the serializers module (the fields are contextual).
 * The same labels [PermissionList3] holds in its permissions: a [Label10].
 */
typealias Permission = Label10
