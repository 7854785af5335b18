package com.soltanex.adapter;

/**
 * Type of NotesActivity's m_adapter field; the notes list itself is shown by
 * NotesExpandableAdapter.
 */
public class NotesActivityAdapter {
}
