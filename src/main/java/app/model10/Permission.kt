package app.model10

/**
 * The value held in the permission lists of Authorization, ConsentGrant, PermissionList, PermissionList2, PermissionSet, Request and RequestCard, encoded through the serializers module (the fields are contextual).
 * Those models read none of its members, so it declares none.
 */
class Permission
