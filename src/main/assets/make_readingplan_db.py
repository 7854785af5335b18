# Builds readingplan.db (python3 make_readingplan_db.py). Every plan walks through the 1189 chapters
# by one rule: each book gets a share of the plan's days in proportion to its chapters (at least
# one day), and its chapters are split evenly over those days, so a day never spans two books.
import os, sqlite3
os.chdir(os.path.dirname(os.path.abspath(__file__)))
NAMES = """Genesis|Exodus|Leviticus|Numbers|Deuteronomy|Joshua|Judges|Ruth|1 Samuel|2 Samuel|1 Kings|2 Kings|
1 Chronicles|2 Chronicles|Ezra|Nehemiah|Esther|Job|Psalms|Proverbs|Ecclesiastes|Song of Solomon|Isaiah|Jeremiah|
Lamentations|Ezekiel|Daniel|Hosea|Joel|Amos|Obadiah|Jonah|Micah|Nahum|Habakkuk|Zephaniah|Haggai|Zechariah|Malachi|
Matthew|Mark|Luke|John|Acts|Romans|1 Corinthians|2 Corinthians|Galatians|Ephesians|Philippians|Colossians|
1 Thessalonians|2 Thessalonians|1 Timothy|2 Timothy|Titus|Philemon|Hebrews|James|1 Peter|2 Peter|1 John|2 John|
3 John|Jude|Revelation""".replace("\n", "").split("|")
COUNTS = [50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31, 12, 8, 66, 52, 5, 48, 12,
          14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4, 28, 16, 24, 21, 28, 16, 16, 13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5,
          5, 3, 5, 1, 1, 1, 22]

def plan(days, order):
    """List of days, each (book id, first chapter, last chapter)."""
    total = sum(COUNTS[b - 1] for b in order)
    share = {b: max(1, COUNTS[b - 1] * days // total) for b in order}
    by_rest = sorted(order, key=lambda b: -(COUNTS[b - 1] * days % total))
    while sum(share.values()) < days:
        for b in by_rest:
            if sum(share.values()) < days and share[b] < COUNTS[b - 1]: share[b] += 1
    assert sum(share.values()) == days
    out = []
    for b in order:
        n, d = COUNTS[b - 1], share[b]
        for k in range(d):
            out.append((b, n * k // d + 1, n * (k + 1) // d))
    return out

def row(day, b, f, t):  # a single chapter has an empty Tochapter
    return (str(day), str(b), str(f), "" if f == t else str(t))

CANON = list(range(1, 67))
if os.path.exists("readingplan.db"): os.remove("readingplan.db")
db = sqlite3.connect("readingplan.db")
db.executescript("""
CREATE TABLE books (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE twoyear (Day TEXT, Book TEXT, Fromchapter TEXT, Tochapter TEXT);
CREATE TABLE chronological (Day TEXT, Book TEXT, Fromchapter TEXT, Tochapter TEXT);
CREATE TABLE historical (Day TEXT, Book TEXT, Fromchapter TEXT, Tochapter TEXT);
CREATE TABLE fiftytwoweek (Week TEXT, Day TEXT, Book TEXT, Fromchapter TEXT, Tochapter TEXT);
CREATE TABLE fiveday (Day INTEGER, Book INTEGER, Chapter INTEGER);
CREATE TABLE android_metadata (locale TEXT); INSERT INTO android_metadata VALUES ('en_US');
""")
db.executemany("INSERT INTO books VALUES (?, ?)", list(enumerate(NAMES, 1)))
for table, days, order in (("twoyear", 730, CANON), ("chronological", 365, CANON),
                           ("historical", 365, list(range(40, 67)) + list(range(1, 40)))):  # New Testament first
    db.executemany("INSERT INTO %s VALUES (?, ?, ?, ?)" % table,
                   [row(d, *p) for d, p in enumerate(plan(days, order), 1)])
db.executemany("INSERT INTO fiftytwoweek VALUES (?, ?, ?, ?, ?)",
               [(str((d - 1) // 7 + 1),) + row(d, *p) for d, p in enumerate(plan(364, CANON), 1)])
db.executemany("INSERT INTO fiveday VALUES (?, ?, ?)",
               [(d, b, c) for d, (b, f, t) in enumerate(plan(260, CANON), 1) for c in range(f, t + 1)])
db.commit()
db.close()
