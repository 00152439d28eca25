// Stand-in for the Vision SDK's shrunk storage type (package storage) that its MRZ candidate filter
// is built on, which no registry serves. Plain stand-in: no members, as no caller reads any.
package storage

/** The storage the MRZ candidate filter reads. */
interface Storage
