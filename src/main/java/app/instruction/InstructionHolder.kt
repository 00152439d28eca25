/*
 * Wraps one instruction in a read-only reference, with no serialization annotation of its own.
 */
package app.instruction

class InstructionHolder(val instruction: Instruction)
