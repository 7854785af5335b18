# Builds quiz.db (python3 make_quiz_db.py): a short list of praises (the app fills the rest of its
# 1000 slots itself) and a few quiz questions, all in the project's own words.
import os, sqlite3
os.chdir(os.path.dirname(os.path.abspath(__file__)))
PRAISES = """God who made the sky and the land|Genesis 1:1
God who spoke and light shone out|Genesis 1:3
God who sets the light apart from the dark|Genesis 1:4
God who finished his work and rested|Genesis 2:2
God who blessed the seventh day|Genesis 2:3
God who led his people out of slavery|Exodus 20:2
God whose faithful love lasts a thousand generations|Exodus 20:6
The Lord who cares for me like a shepherd|Psalms 23:1
The Lord who gives rest in grassy meadows|Psalms 23:2
The Lord who restores my soul|Psalms 23:3
The Lord who stays beside me in the deepest shadow|Psalms 23:4
The Lord who lays out a feast for me|Psalms 23:5
The Lord whose kindness follows me every day|Psalms 23:6
The Lord who lights my way and saves me|Psalms 27:1
The Lord who shelters my life like a fortress|Psalms 27:1
The Lord who keeps my heart from giving way|Psalms 27:3
The Lord who is worthy of my full trust|Proverbs 3:5
The Lord whose flag over me is love|Song of Solomon 2:4
God who brings comfort to his people|Isaiah 40:1
God who forgives the wrongs of Jerusalem|Isaiah 40:2
God whose glory all people will see|Isaiah 40:5
Jesus who blesses those who grieve|Matthew 5:4
Jesus who gives the earth to the gentle|Matthew 5:5
The Word who was with God from the start|John 1:2
The Word through whom everything came to be|John 1:3
The light that the dark has never put out|John 1:5
Jesus who was sent from God|John 3:2
God who sets us free from the law of sin and death|Romans 8:2
God who sent his own Son|Romans 8:3
God whose love waits patiently and acts kindly|1 Corinthians 13:4
God who is light without any darkness|1 John 1:5
God who will wipe every tear away|Revelation 21:4"""
QUIZ = """Which book of the Bible comes first?|Exodus|Genesis|Psalms|Matthew|2
On which day did God rest from his work?|The first|The third|The sixth|The seventh|4
Who came to Jesus at night to ask him questions?|Peter|Nicodemus|Thomas|Paul|2
Which psalm begins by calling the Lord a shepherd?|Psalm 1|Psalm 23|Psalm 51|Psalm 100|2
How many books does the Bible have?|39|27|66|73|3
Which book of the Bible comes last?|Jude|Acts|Malachi|Revelation|4
Out of which land did God lead his people?|Egypt|Babylon|Assyria|Persia|1
How many chapters does the book of Psalms have?|50|100|119|150|4
Which letter calls love patient and kind?|Romans|1 Corinthians|Galatians|Hebrews|2"""
if os.path.exists("quiz.db"): os.remove("quiz.db")
db = sqlite3.connect("quiz.db")
db.executescript("""
CREATE TABLE praises (_id INTEGER PRIMARY KEY, praises TEXT, verses TEXT);
CREATE TABLE quiz (_id INTEGER PRIMARY KEY, question TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT,
                   answer INTEGER);
CREATE TABLE android_metadata (locale TEXT); INSERT INTO android_metadata VALUES ('en_US');
""")
db.executemany("INSERT INTO praises (praises, verses) VALUES (?, ?)", [l.split("|") for l in PRAISES.splitlines()])
db.executemany("INSERT INTO quiz (question, option1, option2, option3, option4, answer) VALUES (?, ?, ?, ?, ?, ?)",
               [l.split("|") for l in QUIZ.splitlines()])
db.commit()
db.close()
