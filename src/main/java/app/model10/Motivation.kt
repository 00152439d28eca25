package app.model10

/**
 * The value held in TaxApplication.motivations, encoded through the serializers module (the fields are contextual).
 * Those models read none of its members, so it declares none.
 */
class Motivation
