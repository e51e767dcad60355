package ir.ralvirel.bami.util.musicplayer

// The player screen's name for a queued track.
typealias ASong = Song
